package fr.lantabex.pulsar.cards

import backend.ParametersArea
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

/**
 * The cards tutorial and the e-card interstitial that follow a login when the bank turns them on. A class of its own:
 * the app keeps the digital parameters it loaded, so the switches turned on here would show the tutorial to the other
 * tests of a class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CardsOnboardingJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun followTheCardsTutorialThenTheECardInterstitialAfterALogin() = withBackend { backend ->
        backend.area(ParametersArea::class.java).setParameter("Card", "AutoPromotion", "ON")
        backend.area(ParametersArea::class.java).setParameter("Card", "DisplayECBInterstitial", "ON")
        val driver = AppDriver(backend).launch().signIn("12345678", throughOnboarding = false)
        // Biometry refused ("t3"), the tutorial's pages ("K4" next) closed at the last ("j3"), the interstitial's
        // "discover" (@id/x2) opens the e-card tab: Alice has no e-card yet, so it offers to subscribe ("L0").
        driver.steps("wait t3", "tap @id/l", "tap K4", "tap K4", "tap K4", "tap j3", "tap @id/x2", "wait L0")
        assertEquals("CardManageActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.requests().contains("GET /bapi/cardContract/v1/eCardContractViews/search/byUser"))
    }
}
