package fr.lantabex.pulsar.requestblue

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import backend.BrandArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdkblue.loadedUrl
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

/** "My requests" of the More menu: contracts awaiting the customer's e-signature and documents the bank asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RequestsBlueJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun signAContractAwaitingMySignature() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap My requests", "tap q")
        assertTrue(driver.shows("Assurance habitation"))

        // A single-signature folder: its guide, then the signing page of the session prepared for it.
        driver.steps("tap Assurance habitation", "tap @id/guide_button")

        val folder = backend.area(BrandArea::class.java).saleFolders("12345678").single()
        val signature = checkNotNull(backend.area(BrandArea::class.java).signatureFolder(checkNotNull(folder.signatureFolder)))
        assertEquals(listOf(folder.id), signature.folders())
        val url = checkNotNull(driver.loadedUrl())
        assertTrue(url, url.startsWith(backend.baseUrl() + "/marque/signature?dossier=" + signature.id()))
        assertTrue(url, url.contains("backUrl=signature-en-mobilite-backurl"))
    }

    @Test
    fun theSigningPageGoesOnToAPageWhoseTokenHoldsOk() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap My requests", "tap q",
            "tap Assurance habitation", "tap @id/guide_button")
        val signing = driver.activity
        val web = signing.findViewById<WebView>(signing.resources.getIdentifier("web_view", "id", signing.packageName))
        // The page's next step, a token that holds "OK" in its text: no status, the page goes on.
        val next = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(backend.baseUrl() + "/marque/signature/etape?jeton=bOKc12")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, next))
        assertFalse(signing.isFinishing)
    }

    @Test
    fun sendADocumentTheBankAsksFor() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap My requests", "tap r")
        val requests = backend.area(BrandArea::class.java).documentRequests("12345678")
        requests.forEach { assertTrue(it.type, driver.shows(it.type)) }

        driver.steps("tap Justificatif de domicile")

        // The collection page of that request's folder, "<bank code>-<folder id>".
        val url = checkNotNull(driver.loadedUrl())
        assertTrue(url, url.startsWith(backend.baseUrl() + "/marque/collecte?dossier=10001-" + requests.first().folderId + "&"))
    }

    @Test
    fun readTheESignatureHelp() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap My requests", "tap q")
        assertTrue(driver.shows(backend.area(BrandArea::class.java).saleFolders("12345678").single().label))

        driver.steps("tap Have a quick look at how signing works")

        assertEquals("RequestsBlueSubscriptionHelpActivity", driver.activity.javaClass.simpleName)
    }
}
