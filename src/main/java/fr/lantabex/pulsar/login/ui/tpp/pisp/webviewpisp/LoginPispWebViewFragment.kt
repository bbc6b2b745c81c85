/*
 * Provides the generic web-view fragment with the PISP client, which Koin builds with this
 * fragment's presenter as its parameter. newInstance puts the config, which may be null, into the
 * fragment's arguments.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp

import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewClient
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class LoginPispWebViewFragment : GenericWebViewFragment() {

    /**
     * inject is lazy, so presenter is read when the client is first used, not when the fragment is
     * constructed.
     */
    private val pispWebViewClient: LoginPispWebViewClient by inject {
        parametersOf(presenter)
    }

    /**
     * Every read returns the same lazily injected instance.
     */
    override val webViewClient: GenericWebViewClient
        get() = pispWebViewClient

    companion object {
        fun newInstance(webViewConfig: WebViewConfig?): LoginPispWebViewFragment {
            return LoginPispWebViewFragment().apply {
                arguments =
                    bundleOf("WEB_VIEW_CONFIG_PARCELABLE_KEY" to webViewConfig)
            }
        }
    }
}
