package fr.lantabex.pulsar.insurancessdk

import backend.InsurancesArea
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

/** The insurance contract detail, from the More menu's insurance hub. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InsurancesSdkJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun viewAnInsuranceContractDetail() = withBackend { backend ->
        val car = backend.area(InsurancesArea::class.java).contracts("12345678").first { it.id.startsWith("AUT") }
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Insurance")

        driver.steps("tap Assurance auto")

        // The contract as the stand-in holds it: its number and its holder.
        assertEquals("InsurancesDetailActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows(car.id))
        assertTrue(driver.shows(car.holder))
    }
}
