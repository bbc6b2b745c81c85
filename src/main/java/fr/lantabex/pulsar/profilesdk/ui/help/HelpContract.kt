/*
 * Pairs the help screen's view and presenter: loadInterstitial triggers the View calls,
 * showLoading first, then either displayContent or navigateToMobileDefault followed by close.
 */
package fr.lantabex.pulsar.profilesdk.ui.help

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface HelpContract {
    interface View : BaseView<Presenter> {
        fun displayContent(title: StringFactory, message: StringFactory)
        fun navigateToMobileDefault()
        fun showLoading()
        fun close()
    }

    interface Presenter : BasePresenter<View> {
        fun loadInterstitial(isFromMajco: Boolean)
    }
}
