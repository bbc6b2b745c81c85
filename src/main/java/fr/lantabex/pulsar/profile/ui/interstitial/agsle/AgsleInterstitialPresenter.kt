/*
 * Presenter behind the AGSLE interstitial. Accept and refuse both acknowledge the notification
 * through InterstitialManager. Accept also builds the vote URL and asks the view to open it, while
 * dismissing only tells the manager to dismiss. The notification may be null, and both
 * acknowledgement and URL building handle that case.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.agsle

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.model.NotificationVoteAgsle
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlMaker
import fr.lantabex.pulsar.sdk.utils.webview.ymodule.WebViewUrlType

class AgsleInterstitialPresenter(
    scheduler: SchedulerProvider,
    private val interstitialManager: InterstitialManager,
    private val webViewUrlMaker: WebViewUrlMaker,
    private val notification: NotificationVoteAgsle?
) : AbstractPresenter<AgsleInterstitialContract.View>(scheduler), AgsleInterstitialContract.Presenter {

    override fun onAcceptClicked() {
        acceptNotification()
        loadVoteUrl()
    }

    override fun onRefuseClicked() {
        acceptNotification()
    }

    override fun onDismiss() {
        interstitialManager.dismiss()
    }

    private fun loadVoteUrl() {
        // Adds codeAction to the VOTE_AGSLE parameters. For example, codeAction "A1" gives the
        // pair codeAction=A1, while a null notification or a null code gives an empty value.
        val url = webViewUrlMaker.urlWithQueryParams(
            queryParams = WebViewUrlType.VOTE_AGSLE.params + ("codeAction" to (notification?.codeAction ?: ""))
        )
        view.showWebView(url, R.string.M, WebViewType.STATELESS_WEB_VIEW_HEADER)
    }

    private fun acceptNotification() {
        // With a notification, it is acknowledged by its id; with none, or if the acknowledge call
        // returns null, the manager dismisses instead.
        notification?.let { interstitialManager.acknowledgeNotification(it.id) } ?: interstitialManager.dismiss()
    }

}
