/*
 * Web view screen whose URL and optional title come from the deep-link bundle of the launching
 * intent. A non-empty title selects the header variant of the stateless web view. After
 * super.onCreate, the URL's host is checked with CertificateSignatures.verify. The activity
 * finishes when the URL does not parse or the check fails.
 */
package fr.lantabex.pulsar.sdk.ui.navigation

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import android.os.Bundle
import fr.lantabex.pulsar.comm.ssl.CertificateSignatures
import fr.lantabex.pulsar.comm.utils.base64.AndroidBase64Encoder
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import okhttp3.HttpUrl

class DeeplinkWebViewActivity : GenericWebViewActivity() {

	private val certificateSignatures = CertificateSignatures(base64Encoder = AndroidBase64Encoder)

	/**
	 * Read again from the intent on each access; a missing bundle or key becomes an empty string.
	 */
	private val deeplinkBundle
		get() = DeepLink.getBundle(intent)
	private val deeplinkUrl: String
		get() = deeplinkBundle?.getString("url") ?: ""
	private val deeplinkTitle: String
		get() = deeplinkBundle?.getString("title") ?: ""

	override val webViewConfig: WebViewConfig
		get() = WebViewConfig(
			url = deeplinkUrl,
			title = deeplinkTitle,
			type = if (deeplinkTitle.isNotEmpty()) WebViewType.STATELESS_WEB_VIEW_HEADER else WebViewType.STATELESS_WEB_VIEW,
		)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Ferme l'écran si l'hôte de l'URL n'est pas reconnu
		runCatching {
			deeplinkUrl.toHttpUrlOrNull()?.host
		}.getOrNull().let {
			// An empty URL gives null from toHttpUrlOrNull, so a deep link with no url closes the
			// screen.
			if (it == null || !certificateSignatures.verify(it, null)) {
				finish()
			}
		}
	}
}
