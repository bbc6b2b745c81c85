/*
 * Shows a revolving-credit promotion page in a web view. The activity subscribes to its view
 * model's state, then asks it to build the page URL from the launching intent's "balance" query
 * parameter. A WebView state becomes a stateless web-view fragment placed in the layout. A
 * GenericError state closes the activity.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.promo

import android.os.Bundle
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.deeplink.DeepLink
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import org.koin.android.ext.android.inject

internal class PromoRevolvingActivity : GenericWebViewActivity() {

    private val viewModel: PromoRevolvingViewModel by inject()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.t)
        initNavigationBar(true, true)
        // Any other state, including the initial Empty one, leaves the screen unchanged.
        viewModel.observeState(this) { state ->
            when (state) {
                is WebView -> WebViewConfig(
                    url = state.url,
                    type = WebViewType.STATELESS_WEB_VIEW
                ).let { webViewConfig ->
                    createFragment(webViewConfig, null).let { fragment ->
                        setFragment(fragment)
                        replaceFragment(R.id.O, fragment)
                    }
                }
                is GenericError -> finish()
                else -> Unit
            }
        }

        // If the intent has no "balance" parameter, an empty amount is passed rather than null.
        viewModel.computeUrl(DeepLink.getQueryParam(intent, "balance").orEmpty())
    }
}
