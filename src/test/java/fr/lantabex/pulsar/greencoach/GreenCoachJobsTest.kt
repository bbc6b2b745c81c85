package fr.lantabex.pulsar.greencoach

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.LocalBackend
import backend.ParametersArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The green coach's jobs, each from the launcher: signed in as Alice (12345678), the green coach reached from the
 * More menu through its onboarding (J1 next, r0 go), checked on the screen and on the backend stand-in. Its strings
 * show their own names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GreenCoachJobsTest {

    @After fun stopApp() = stopKoin()

    private fun greenCoach(backend: LocalBackend): AppDriver = AppDriver(backend).launch().signIn("12345678")
        .steps("tap More", "tap Green coach", "tap J1", "tap J1", "tap J1", "tap r0")

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test fun onboardToTheGreenCoach() = withBackend { backend ->
        // The bank leaves the home renovation hub out of its digital parameters.
        backend.area(ParametersArea::class.java).setParameter("HubCoachGreen", "DisplayAdaptMyHome", "OFF")
        val driver = greenCoach(backend)
        assertEquals("GreenCoachMainActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("main item carbon footprint"))
        assertTrue(driver.shows("main item decarbonize mobility"))
        assertFalse(driver.shows("main item adapt my home"))
        // Once seen, the onboarding stays behind: the menu opens straight on the hub.
        driver.steps("back", "tap Green coach")
        assertEquals("GreenCoachMainActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun takeTheCarbonFootprintSimulation() = withBackend { backend ->
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item carbon footprint", "tap I0")
        val web = checkNotNull(driver.activity.window.decorView.webView())
        // The simulator's page of the stand-in, opened with the web view's SSO parameters.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(
            "http://localhost:${backend.port()}/greencoach/pages/NosGestesClimatBilan?idwebview="))
    }
}
