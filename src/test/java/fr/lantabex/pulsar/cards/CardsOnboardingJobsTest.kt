package fr.lantabex.pulsar.cards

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
 * The cards tutorial and the e-card interstitial that follow a login when the bank turns them on: Banque Locale Sud
 * does (CardsArea's seed), for its customer Paul, who first reads its maintenance notice (MaintenanceArea's seed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CardsOnboardingJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun followTheCardsTutorialThenTheECardInterstitialAfterALogin() = withBackend { backend ->
        val driver = AppDriver(backend).launch().steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Sud", "tap @id/c",
            "type @id/identifier_input = 91827364", "tap @id/identifier_check_box", "tap @id/identifier_submit_button",
            "tap @id/t1", "keys 19283746")
        // Biometry refused ("t3"), the tutorial's pages ("K4" next) closed at the last ("j3"), the interstitial's
        // "discover" (@id/x2) opens the e-card tab: Paul's e-card "Librairie" shows.
        driver.steps("wait t3", "tap @id/l", "tap K4", "tap K4", "tap K4", "tap j3", "tap @id/x2", "wait Librairie")
        assertEquals("CardManageActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.requests().contains("GET /bapi/cardContract/v1/eCardContractViews/search/byUser"))
    }
}
