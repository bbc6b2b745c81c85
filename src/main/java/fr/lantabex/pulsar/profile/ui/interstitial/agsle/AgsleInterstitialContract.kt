/*
 * MVP contract for the AGSLE interstitial: the presenter reacts to accept, refuse and dismiss
 * actions, and the view's only output is opening a web view from a URL, a title resource and a web
 * view type.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.agsle

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

interface AgsleInterstitialContract {

    interface View : BaseView<Presenter> {
        fun showWebView(url: String, @StringRes title: Int, type: WebViewType)
    }

    interface Presenter : BasePresenter<View> {
        fun onAcceptClicked()

        fun onDismiss()

        fun onRefuseClicked()
    }

}
