package fr.lantabex.pulsar.insurancesblue

import backend.BrandArea
import backend.InsurancesArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdkblue.webViewPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The "Insurance" entry of the More menu: the customer's non-life contracts and the insurer's portals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class InsurancesBlueJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun AppDriver.openInsurance() = launch().signIn("12345678").steps("tap More", "tap Insurance")

    /** The portal page opened with the re-routing token the stand-in issued for [operation] on [contract]. */
    private fun assertEtnaPortal(driver: AppDriver, backend: backend.LocalBackend, operation: String, contract: String) {
        val jeton = backend.area(BrandArea::class.java).jetons().single()
        assertEquals(BrandArea.Jeton(jeton.value, "12345678", "sjr", "$operation:$contract"), jeton)
        val (url, form) = driver.webViewPage()
        assertTrue(url, url.startsWith(backend.baseUrl() + "/marque/assurance-etna"))
        assertTrue("$url $form", "$url $form".contains(jeton.value))
    }

    @Test
    fun viewMyInsuranceContracts() = withBackend { backend ->
        val driver = AppDriver(backend).openInsurance()

        val contracts = backend.area(InsurancesArea::class.java).contracts("12345678")
        assertEquals(4, contracts.size)
        contracts.forEach { assertTrue(it.label, driver.shows(it.label)) }
    }

    @Test
    fun consultAContractInTheInsurersPortal() = withBackend { backend ->
        val driver = AppDriver(backend).openInsurance().steps("tap Auto Etna")

        assertEtnaPortal(driver, backend, "MONCT", "ARD124789001124AU")
    }

    @Test
    fun declareAClaim() = withBackend { backend ->
        val driver = AppDriver(backend).openInsurance().steps("tap Claims")

        assertEtnaPortal(driver, backend, "SINIS", "ARD124789001124AU")
    }

    @Test
    fun openTheInsuranceServices() = withBackend { backend ->
        val driver = AppDriver(backend).openInsurance().steps("tap Services")

        assertEquals("PegaWebViewActivity", driver.activity.javaClass.simpleName)
        val context = backend.area(BrandArea::class.java).contexts().single()
        assertEquals("12345678", context.customerId())
    }

    @Test
    fun consultAContractInThePegaPortal() = withBackend { backend ->
        val driver = AppDriver(backend).openInsurance().steps("tap Habitation Pega")

        assertEquals("PegaWebViewActivity", driver.activity.javaClass.simpleName)
        val context = backend.area(BrandArea::class.java).contexts().single()
        assertTrue(context.context().toString(), context.context().toString().contains("ARD51D78900251D023"))
    }

    @Test
    fun resumeAnInsuranceSimulation() = withBackend { backend ->
        val driver = AppDriver(backend).openInsurance().steps("tap c", "tap Devis auto")

        assertEquals("PegaWebViewActivity", driver.activity.javaClass.simpleName)
        val context = backend.area(BrandArea::class.java).contexts().single()
        assertTrue(context.context().toString(), context.context().toString().contains("SIM12345678001"))
    }
}
