package fr.lantabex.pulsar.checkbook

import backend.CheckbooksArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The chequebook jobs, from the launcher: signed in as Alice, through More > Payment methods. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckbookJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun paymentMethods(backend: backend.LocalBackend) =
        AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods")

    @Test
    fun orderAChequebook() = withBackend { backend ->
        val driver = paymentMethods(backend)
        // Account, format, quantity, delivery mode, then the summary's send ("N").
        driver.steps("tap O6", "tap MARTIN ALICE", "tap CHÉQUIER STANDARD", "tap Valider", "tap Envoi à domicile",
            "tap Q", "wait Chéquier standard", "tap N", "wait OK", "tap OK")
        val order = backend.area(CheckbooksArea::class.java).orders("12345678").single()
        assertEquals(listOf("0001234567801", "STD", 1, "DOMICILE"), listOf(order.accountId(), order.format(), order.count(), order.delivery()))
    }

    @Test
    fun readHowToStopAChequeOrAChequebook() = withBackend { backend ->
        val driver = paymentMethods(backend)
        driver.steps("tap N6", "wait J'ai compris")
        assertEquals("CheckbookOppositionActivity", driver.activity.javaClass.simpleName)
        driver.steps("tap J'ai compris")
        assertEquals("CardPaymentMethodActivity", driver.activity.javaClass.simpleName)
        // The stop is done by phone with the bank: the app sends nothing.
        assertTrue(backend.requests().none { it.contains("checkbook") })
    }
}
