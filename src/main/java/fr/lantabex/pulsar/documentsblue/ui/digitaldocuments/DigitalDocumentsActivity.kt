/*
 * Shows the digital documents page in the shared stateless web view. The URL comes from a
 * technical parameter in the module configuration, and the launch intent's account identifier is
 * appended when present. The identifier is read once, lazily, but the URL is rebuilt every time
 * webViewConfig is read.
 */
package fr.lantabex.pulsar.documentsblue.ui.digitaldocuments

import android.os.Build
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueParams
import fr.lantabex.pulsar.documentsblue.configuration.findModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class DigitalDocumentsActivity : GenericWebViewActivity() {

    /** Account identifier forwarded through the launch intent, empty when absent. */
    private val accountId: String by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
            } else {
                // Older API levels use the untyped lookup with a safe cast, so a value that is not
                // a String also ends up as the empty string.
                bundle["EXTRA_ACCOUNT_ID"] as? String
            }
        } ?: ""
    }

    /** Builds the target URL, appending the account identifier when available. */
    private fun buildDocumentsUrl(): String {
        val baseUrl = pulsarConfiguration.findModuleConfiguration()
            .formatTechnicalParam(DocumentsBlueParams.DOCUMENT_MDE_URL_KEY)
        return if (accountId.isNotEmpty()) "$baseUrl&idContrat=$accountId" else baseUrl
    }

    override val webViewConfig: WebViewConfig get() =
        WebViewConfig(
            buildDocumentsUrl(),
            getString(R.string.documentsblue_digital_documents_title),
            WebViewType.STATELESS_WEB_VIEW
        )
}
