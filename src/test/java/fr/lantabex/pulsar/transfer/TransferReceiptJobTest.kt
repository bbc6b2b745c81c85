package fr.lantabex.pulsar.transfer

import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.webkit.WebView
import backend.TransfersArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Print a transfer's receipt from its summary: the app fills the stand-in's template into an off-screen web view and
 * hands that web view to the print manager once its page has finished. Robolectric's web view never finishes a page
 * by itself and its print manager has no print service: [PageFinishingWebView] reports the loaded data's page as
 * finished (a page loaded without a base URL is about:blank), [RecordingPrintManager] keeps the job it is given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [PageFinishingWebView::class, RecordingPrintManager::class])
@LooperMode(LooperMode.Mode.PAUSED)
class TransferReceiptJobTest {

    @After
    fun stopApp() {
        stopKoin()
        PageFinishingWebView.pages.clear()
        RecordingPrintManager.jobs.clear()
    }

    @Test
    fun printTransferReceipt() = withBackend { backend ->
        val area = backend.area(TransfersArea::class.java)
        val current = area.account("12345678", "0001234567801")
        val balance = area.balance(current).remainder(BigDecimal(1000)).toPlainString().replace('.', ',')
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap Transfers", "tap 0,00", "tap @id/c", "tap $balance",
            "tap @id/d", "back", "tap 861,50", "type @id/V3 = 4,25", "tap @id/f0", "tap t3", "wait Global done",
            "tap @id/j3")
        val transfer = area.transfers("12345678").last()
        assertEquals(BigDecimal("4.25"), transfer.amount)
        assertEquals(listOf("Transfer intent summary print name"), RecordingPrintManager.jobs)
        val receipt = PageFinishingWebView.pages.single()     // the stand-in's template, filled with the transfer
        assertTrue(receipt, receipt.contains("<h1>Virement ${transfer.id}</h1>") && receipt.contains("4,25"))
    }
}

@Implements(WebView::class)
class PageFinishingWebView : ShadowWebView() {
    @RealObject
    private lateinit var view: WebView

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        pages += data.orEmpty()
        val url = baseUrl ?: "about:blank"
        Handler(Looper.getMainLooper()).post {
            webViewClient?.onPageStarted(view, url, null)
            webViewClient?.onPageFinished(view, url)
        }
    }

    companion object {
        val pages = mutableListOf<String>()
    }
}

@Implements(PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(printJobName: String?, documentAdapter: PrintDocumentAdapter?, attributes: PrintAttributes?): PrintJob? {
        jobs += printJobName.orEmpty()
        return null
    }

    companion object {
        val jobs = mutableListOf<String>()
    }
}
