package fr.lantabex.pulsar.appcommon

import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.settings.openMore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The jobs of the glue between the features: the "More" menu (5th tab of the bottom bar). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppCommonJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun openTheMoreMenuAndOneOfItsEntries() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openMore()

        assertEquals("ExtraMenuActivity", driver.activity.javaClass.simpleName)
        // The header is the signed-in customer as the stand-in knows her; the rows are the entries the bank opens.
        assertTrue(driver.shows(backend.customer("12345678").fullName()))
        listOf("Coach", "Green coach", "Payment methods", "Funding", "Insurance", "Subscribe", "My requests",
            "Documents", "Sponsorship", "Loyalty programme", "Settings", "See my profile").forEach {
            assertTrue(it, driver.shows(it))
        }
        assertTrue(backend.requests().contains("GET /bapi/user/v2/user"))

        driver.steps("tap Settings")
        assertEquals("SettingsActivity", driver.activity.javaClass.simpleName)
    }
}
