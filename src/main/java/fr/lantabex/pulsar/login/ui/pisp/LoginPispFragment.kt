package fr.lantabex.pulsar.login.ui.pisp

import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * PISP authentication fragment.
 */
class LoginPispFragment : GenericWebViewFragment() {

    /**
     * Lazy, so the client is built on the first webViewClient read, with the fragment's web
     * view callback passed in as a Koin parameter.
     */
    private val pispWebViewClient: Lazy<LoginPispWebViewClient> = inject { parametersOf(presenter) }

    override val webViewClient: GenericWebViewClient
        get() = pispWebViewClient.value

    companion object {
        fun newInstance(webViewConfig: WebViewConfig?) = LoginPispFragment().apply {
            // Passing the config through the arguments bundle lets it survive fragment recreation.
            arguments = bundleOf("WEB_VIEW_CONFIG_PARCELABLE_KEY" to webViewConfig)
        }
    }
}
