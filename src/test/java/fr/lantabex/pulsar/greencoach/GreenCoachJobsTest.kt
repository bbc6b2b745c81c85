package fr.lantabex.pulsar.greencoach

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.GreenCoachArea
import backend.LocalBackend
import backend.ParametersArea
import backend.PfmArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.time.LocalDate
import java.util.Locale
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

    private fun AppDriver.webUrl(): String = shadowOf(checkNotNull(activity.window.decorView.webView())).lastLoadedUrl

    private fun page(backend: LocalBackend, key: String) = "http://localhost:${backend.port()}/greencoach/pages/$key"

    /** Alice's spending of this month in the stand-in's category of that name and its sub-categories. */
    private fun spentThisMonth(backend: LocalBackend, category: String): Double {
        val pfm = backend.area(PfmArea::class.java)
        fun named(id: Int?): Boolean = id != null && pfm.category(id)?.let { it.name() == category || named(it.parentId()) } == true
        return -pfm.transactions("12345678")
            .filter { named(it.categoryId) && !it.date.toLocalDate().isBefore(LocalDate.now().withDayOfMonth(1)) }.sumOf { it.amount }
    }

    private fun euros(value: Double) = String.format(Locale.FRANCE, "%,.2f €", value)

    private fun AppDriver.showsPlain(text: String) =
        texts().any { it.replace('\u202f', ' ').replace('\u00a0', ' ').contains(text.replace('\u202f', ' ').replace('\u00a0', ' ')) }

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
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith(page(backend, "NosGestesClimatBilan") + "?idwebview="))
        // Its script (the host runs none): Alice's simulation into the page's local storage, then the end step,
        // whose storage the app reads back.
        driver.steps("script")
        assertEquals("GreenCoachCarbonFootprintResultActivity", driver.activity.javaClass.simpleName)
        // Its convertor (A) starts from Alice's footprint (kg), here in kilometres by bus (0.103 kg a kilometre).
        val footprint = backend.area(GreenCoachArea::class.java).footprint("12345678").bilan().toLong()
        driver.steps("tap A", "wait $footprint")
        assertTrue(driver.showsPlain(String.format(Locale.FRANCE, "%,.0f", footprint / 0.103)))
    }

    @Test fun convertCo2AndSetAGoal() = withBackend { backend ->
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item carbon footprint", "tap G0",
            "tap Convertor chip french average", "wait 9000")
        // The French average, 9 tonnes, in kilometres by bus (0.103 kg a kilometre).
        assertTrue(driver.showsPlain(String.format(Locale.FRANCE, "%,.0f", 9000 / 0.103)))
        // The 2050 goal; with no simulation yet, the goal screen offers the simulator (C).
        driver.steps("tap Convertor chip goal 2050", "wait 2000", "tap Convertor goal", "tap C")
        assertTrue(driver.webUrl().startsWith(page(backend, "NosGestesClimatBilan")))
    }

    @Test fun learnHowToLowerMyFootprint() = withBackend { backend ->
        // After the simulation, the convertor's row under Alice's own emission opens the carbon modifier: its title
        // and description above the finish button.
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item carbon footprint", "tap I0",
            "script", "tap A", "wait Convertor carbon modifier", "tap Convertor carbon modifier", "wait Carbon modifier title")
        assertEquals("CarbonModifierActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("Carbon modifier description"))
    }

    @Test fun decarboniseMyMobility() = withBackend { backend ->
        // Its help available (B1): the national help for vehicles (H1), the public body's page at the stand-in.
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item decarbonize mobility", "tap B1",
            "tap H1")
        assertTrue(driver.webUrl().startsWith(page(backend, "AidesNationalesVehicule")))
    }

    @Test fun learnAboutClimateIssues() = withBackend { backend ->
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item decarbonize mobility", "tap b2",
            "tap Understand issues regulatory changes title")
        assertTrue(driver.webUrl().startsWith(page(backend, "DecouvrirChangementsReglementaires")))
    }

    @Test fun estimateMyTransportSpending() = withBackend { backend ->
        // Its transport expenses (l1): this month's card spending in the transport categories, from the PFM series.
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item decarbonize mobility", "tap l1",
            "wait My expenses title")
        assertTrue(spentThisMonth(backend, "Transports") > 0)
        assertTrue(driver.showsPlain(euros(spentThisMonth(backend, "Transports"))))
    }

    @Test fun followMySpendingOfTheMonthFromTheNews() = withBackend { backend ->
        // The news: this month's transport (G1) and energy (E1) spending; energy's card opens its expenses.
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main activite short title", "wait G1")
        listOf("Transports", "Energie").forEach { assertTrue(it, driver.showsPlain(euros(spentThisMonth(backend, it)))) }
        driver.steps("tap E1", "wait My expenses title")
        assertTrue(driver.showsPlain(euros(spentThisMonth(backend, "Energie"))))
    }

    @Test fun findEnergyRenovationHelp() = withBackend { backend ->
        // The home hub's help available (x0): the partner's card opens the partner's portal at the stand-in.
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item adapt my home", "tap x0",
            "tap Cozynergy ad clickable text")
        assertEquals("CozynergyActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.webUrl().startsWith(page(backend, "CozynergyPortail")))
    }

    @Test fun findGreenFinancing() = withBackend { backend ->
        // The home hub's financing (v0): the zero-rate eco-loan's page.
        val driver = greenCoach(backend).steps("tap Bpce pulsar greencoach main item adapt my home", "tap v0",
            "tap Green coach eco loan title")
        assertTrue(driver.webUrl().startsWith(page(backend, "EcoPretTxZero")))
        // Orienting savings (themed savings): the green projects to fund (W1).
        driver.steps("back", "back", "back", "tap Bpce pulsar greencoach main item themed savings", "tap W1")
        assertTrue(driver.webUrl().startsWith(page(backend, "GreenProjects")))
    }
}
