/*
 * The MVP contract for the home screen: the presenter reacts to a returned result or a load error,
 * the view renders states and navigates, and SubView marks pager pages that respond to being
 * selected.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface SmartWithdrawalHomeContract {

    interface Presenter : BasePresenter<View> {
        fun onResultReturned()
        fun onLoadError()
    }

    interface View : BaseView<Presenter> {
        fun renderState(state: ViewState)
        fun showTabs()
        fun openNextScreen()
        fun closeFlow()
    }

    interface SubView {
        fun onSelected()
    }
}
