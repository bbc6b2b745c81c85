/*
 * Declares the MVP pair for the tax notice interstitial: the View forwards screen events (ready,
 * collect button, error dismissal, close menu, web view result) to the Presenter, and the
 * Presenter answers through View calls that set the title, open the collect web view, show errors,
 * or move to the thank or generic screens.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface TaxNoticeInterstitialContract {

    interface Presenter : BasePresenter<View> {

        fun onViewReady()

        fun onCollectRequested(drcFolderId: String?)

        fun onErrorDismissed()

        fun onResultReturned()

        fun onMenuItemSelected()

        fun onCollectStarted(digitalFolderId: String?)

        fun onDismissNotification()
    }

    interface View : BaseView<Presenter> {

        fun setTitle(title: StringFactory)

        fun openCollectWebView(digitalFolderId: String, url: String)

        fun showCollectErrorMessage()

        fun showError(message: StringFactory, description: StringFactory)

        fun showGenericInterstitial()

        fun showDismissAction()

        fun showThankScreen()
    }
}
