package fr.lantabex.pulsar.documentsblue

import android.content.Intent
import backend.AccountsArea
import backend.BrandArea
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

/** The "Documents" entry of the More menu: digital documents, e-documents enrolment, digital safe, RIB/IBAN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DocumentsBlueJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun consultMyDigitalDocuments() = withBackend { backend ->
        // Chloé has subscribed to e-documents (BrandArea's seed).
        val driver = AppDriver(backend).launch().signIn("34567890").steps("tap More", "tap Documents", "tap o")

        assertEquals("DigitalDocumentsActivity", driver.activity.javaClass.simpleName)
        assertEquals(backend.baseUrl() + "/marque/documents?espace=mde", driver.webViewPage().first)
    }

    @Test
    fun enrolInEDocuments() = withBackend { backend ->
        val state = backend.area(BrandArea::class.java).eDocuments("12345678")
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Documents", "tap o")
        assertEquals("DocumentInterstitialActivity", driver.activity.javaClass.simpleName)

        driver.steps("tap @id/primary_button", "tap @id/accept_check_box", "tap @id/accept_button")

        assertTrue(state.subscribed)
        assertEquals("DocumentsBlueActivatedActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun openTheDigitalSafe() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Documents", "tap n")

        assertEquals("DigitalSafeActivity", driver.activity.javaClass.simpleName)
        assertEquals(backend.baseUrl() + "/marque/coffre-fort", driver.webViewPage().first)
    }

    @Test
    fun downloadTheRibIbanOfMyAccount() = withBackend { backend ->
        val current = backend.area(AccountsArea::class.java).contracts("12345678").first { it.label == "Compte courant" }
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Documents", "tap p",
            "wait ${current.bic}")
        assertTrue(driver.shows(current.iban))

        driver.steps("tap @id/i3")

        assertTrue(backend.requests().contains("POST /bapi/account/v1/accounts/prepareRibDownload"))
        assertEquals(Intent.ACTION_CHOOSER, driver.outside.single().action)
    }
}
