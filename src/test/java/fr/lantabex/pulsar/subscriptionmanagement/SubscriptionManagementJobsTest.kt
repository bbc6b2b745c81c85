package fr.lantabex.pulsar.subscriptionmanagement

import backend.OffersArea
import backend.RequestsArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.settings.webViewUrl
import java.net.URL
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The subscription space's jobs, from the launcher: More, Subscribe (the second of the two rows). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SubscriptionManagementJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun openSpace(driver: AppDriver) = driver.signIn("12345678").steps("tap More", "tap Subscribe #2")
        .steps("wait Epargne")

    @Test
    fun browseTheOffersCatalogue() = withBackend { backend ->
        val driver = openSpace(AppDriver(backend).launch())
        listOf("Comptes et cartes", "Crédits", "Assurances").forEach { assertTrue(driver.shows(it)) }
        driver.steps("tap Offers menu title", "tap Epargne", "wait Livret A")
        assertTrue(driver.shows("LDDS") && driver.shows("Livret Jeune") && driver.shows("Préparer un projet"))
        // All the category's products: the bank's page, at the stand-in, for the customer's bank.
        driver.steps("tap Tous nos produits")
        val page = checkNotNull(driver.webViewUrl())
        assertTrue(page.startsWith(backend.baseUrl() + "/souscription/offres?banque=" + backend.customer("12345678")!!.bankCode + "&"))
        assertTrue(URL(page).readText().contains("Nos produits"))
        assertTrue(backend.area(OffersArea::class.java).visits().any { it.path() == "/souscription/offres" })
        assertTrue(backend.requests().any { it.endsWith("/offersData.json") })
    }

    @Test
    fun followMyRequests() = withBackend { backend ->
        val driver = openSpace(AppDriver(backend).launch()).steps("tap My requests menu title")
        // The stand-in's requests: the personal loan and the youth booklet to sign, the home loan granted, the bank switch.
        val requests = backend.area(RequestsArea::class.java).proposals("12345678").map { it.label }
        assertTrue(requests.containsAll(listOf("Prêt personnel travaux", "Livret Jeune")))
        listOf("Prêt personnel travaux", "Livret Jeune", "Action sign", "Timeline granted request title",
            "Action bank switch folder").forEach { assertTrue(it, driver.shows(it)) }
        assertTrue(backend.requests().contains("GET /bapi/bankSwitchFolder/v1/bankSwitchFolders/search/byUser"))
        assertTrue(backend.requests().contains("GET /bapi/homeLoan/v1/homeLoanFolders/DVTHL12345678"))
    }

    @Test
    fun signContractDocumentsOfSeveralRequestsAtOnce() = withBackend { backend ->
        val driver = openSpace(AppDriver(backend).launch())
            .steps("tap My requests menu title", "tap Livret Jeune", "tap Action sign", "wait h0")
        // The youth booklet's signature may go with the personal loan's, also awaiting it: both are ticked.
        assertEquals("SignatureMultiFolderActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("Prêt personnel travaux"))
        driver.steps("tap @id/progress_button")
        // One signature book for both purchase folders, signed at the bank's page.
        val book = backend.area(RequestsArea::class.java).signatureBooks("12345678").single()
        assertEquals(listOf("DVP123456782", "DVP123456781"), book.purchaseFolders())
        assertTrue(driver.webViewUrl()!!.startsWith(
            backend.baseUrl() + "/demandes/signature?dossier=" + book.entityCode() + book.id() + "&signatureType=multiple&"))
    }

    @Test
    fun followAHomeLoan() = withBackend { backend ->
        val driver = openSpace(AppDriver(backend).launch())
            .steps("tap My requests menu title", "tap Timeline granted request title", "wait Action confirm receipt")
        // The timeline's steps, the actions awaited and the stand-in's folder (its property).
        assertTrue(driver.shows("Timeline granted request title") && driver.shows("Timeline signature title"))
        assertTrue(driver.shows("Action check offer") && driver.shows("Appartement") && driver.shows("Ancien"))
        assertTrue(backend.requests().contains("POST /bapi/homeLoan/v1/homeLoanFolders/calculateDayBeforeSigning"))
    }

    @Test
    fun openARequestFromANotification() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
            .steps("tap @id/secondIcon", "tap Votre dossier de crédit", "wait 180,50 €")
        // The credit folder of the notification: the personal loan's monthly payment.
        assertEquals("MyRequestsDetailActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.requests().contains("GET /bapi/personalLoanPurchase/v1/personalLoanSynthesisViews/PLS12345678"))
    }

    @Test
    fun checkAndAcknowledgeTheHomeLoanOfferThenSeeTheHomeInsuranceOffers() = withBackend { backend ->
        val driver = openSpace(AppDriver(backend).launch()).steps(
            "tap My requests menu title", "tap Timeline granted request title", "tap Action confirm receipt", "tap u",
            "wait Offre de prêt immobilier",
        )
        // The offer's documents of the stand-in's signature folder; the receipt is confirmed once its box is ticked.
        assertTrue(driver.shows("Tableau d'amortissement"))
        driver.steps("tap @id/confirm_receipt_checkbox", "tap @id/confirm_receipt_button")
        assertEquals("ConfirmReceiptThankActivity", driver.activity.javaClass.simpleName)
        assertEquals(LocalDate.now(), backend.area(RequestsArea::class.java).homeLoan("12345678", "DVTHL12345678").offerAcknowledged)
        // The thank-you page hands over to the multi-risk home insurance offers.
        driver.steps("tap @id/close_button")
        assertEquals("MultiRiskHomePromotionalOffersActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("Essential") && driver.shows("Comfort") && driver.shows("Premium"))
    }
}
