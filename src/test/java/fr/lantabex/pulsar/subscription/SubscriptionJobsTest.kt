package fr.lantabex.pulsar.subscription

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.OffersArea
import backend.ParametersArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.net.URL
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

/** The subscription hub's jobs, from the launcher: More, Subscribe (the first of the two rows). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun openHub(driver: AppDriver) = driver.signIn("12345678")
        .steps("tap More", "tap Subscribe", "wait Subscription credit cash loan label")

    /** The address the shown web view loaded, after checking that the stand-in serves a page there. */
    private fun AppDriver.webPage(): String {
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        val url = checkNotNull(activity.window.decorView.all().filterIsInstance<WebView>().single().let { shadowOf(it).lastLoadedUrl })
        assertTrue(URL(url).readText().contains("<h1>"))
        return url
    }

    @Test
    fun browseProductsToSubscribe() = withBackend { backend ->
        // The bank offers no student loan today: the hub lists the other credits and the insurances.
        backend.area(ParametersArea::class.java).setParameter("Subscription", "CreditStudentLoan", "OFF")
        val driver = openHub(AppDriver(backend).launch())
        listOf("cash", "car", "work", "real estate").forEach { assertTrue(driver.shows("Subscription credit $it loan label")) }
        assertFalse(driver.shows("Subscription credit student loan label"))
        driver.steps("tap Subscription hub insurances", "wait Subscription insurance house label")
        assertTrue(driver.shows("Subscription insurance car label") && driver.shows("Subscription insurance motorcycle label"))
    }

    @Test
    fun simulateAConsumerLoan() = withBackend { backend ->
        val driver = openHub(AppDriver(backend).launch()).steps("tap Subscription credit car loan label")
        assertEquals("SubscriptionLoanSimulatorWebViewActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.webPage().startsWith(backend.baseUrl() + "/souscription/simulateur/pret-conso?produit=auto&suivi=12345678"))
        assertTrue(backend.area(OffersArea::class.java).visits().any { it.path() == "/souscription/simulateur/pret-conso" })
    }

    @Test
    fun simulateAMortgage() = withBackend { backend ->
        val driver = openHub(AppDriver(backend).launch()).steps("tap Subscription credit real estate loan label")
        assertEquals("SubscriptionRealEstateLoanWebViewActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.webPage().startsWith(backend.baseUrl() + "/souscription/simulateur/pret-immobilier?"))
    }
}
