package fr.lantabex.pulsar.cards

import backend.CardsArea
import backend.LocalBackend
import backend.SignInArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The rules and error paths that the cards jobs rest on, from the launcher as the jobs are. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CardsRulesTest {

    @After
    fun stopApp() = stopKoin()

    private fun cards(backend: LocalBackend): AppDriver =
        AppDriver(backend).launch().signIn("12345678").steps("tap Cards", "wait Visa Premier")

    private fun LocalBackend.card(id: String) = area(CardsArea::class.java).card(id)

    @Test
    fun theOptionsOfALockedCardShowTheLockedMessageAndChangeNothing() = withBackend { backend ->
        val driver = cards(backend)
        driver.steps("tap K2", "wait Verrouillée", "tap F2")
        assertEquals("N2", ShadowToast.getTextOfLatestToast())
        assertFalse(backend.card("123401").ecomBlocked)
        assertTrue(backend.requests().none { it.endsWith("/eComBlocking") })
    }

    @Test
    fun noTemporaryRaiseIsOfferedOnceTheAllowedChangesAreUsed() = withBackend { backend ->
        backend.card("123401").temporaryChanges = 3
        val driver = cards(backend)
        // The stand-in answers "no derogatory change left" (008): the balance warns and offers no raise.
        driver.steps("tap L2", "wait 3 Thresholds no modification left")
        assertTrue(backend.requests().none { it.endsWith("/limitProfile") })
        assertEquals("", backend.card("123401").temporaryProfile)
    }

    @Test
    fun aFraudAlertAlreadyDecidedOpensTheDecisionAlreadySentScreen() = withBackend { backend ->
        // Bruno confirmed the fraud elsewhere (decision 03): the alert is no longer waiting.
        backend.area(CardsArea::class.java).alerts("234504").single().status = "03"
        val driver = AppDriver(backend).launch()
        driver.steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Nord", "tap @id/c", "type @id/identifier_input = 23456789",
            "tap @id/identifier_submit_button", "keys 234567")
        driver.steps("type ${backend.area(SignInArea::class.java).smsCode("23456789")}", "tap @id/secondary_button",
            "tap Cards", "wait Visa Premier", "tap @id/S4", "tap @id/S4", "tap Card manage button card detail")
        assertEquals("CardFraudDecisionAlreadySentActivity", driver.activity.javaClass.simpleName)
        assertNull(backend.area(CardsArea::class.java).alerts("234504").single().decision)
    }

    @Test
    fun anECardEndingMoreThanFiveYearsAheadIsRefused() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Nord", "tap @id/c", "type @id/identifier_input = 23456789",
            "tap @id/identifier_submit_button", "keys 234567")
        val end = java.time.LocalDate.now().plusYears(6).format(java.time.format.DateTimeFormatter.ofPattern("MM/yy"))
        driver.steps("type ${backend.area(SignInArea::class.java).smsCode("23456789")}", "tap @id/secondary_button",
            "tap Cards", "wait Visa Premier", "tap @id/f6", "wait Librairie", "tap Card manage button ecb creation",
            "tap @id/c2", "type @id/Z2 = Cadeau", "type @id/X2 = $end", "type @id/Y2 = 80", "wait I5")
        // The date's error ("I5") shows and the creation button stays off: no e-card is asked for.
        assertFalse(driver.activity.findViewById<android.view.View>(fr.lantabex.pulsar.cards.R.id.S2)!!.isEnabled)
        assertTrue(backend.requests().none { it.startsWith("POST /bapi/eCard/v1/eCards/initiate") })
        assertEquals(1, backend.area(CardsArea::class.java).contracts("234501").single().eCards.size)
    }
}
