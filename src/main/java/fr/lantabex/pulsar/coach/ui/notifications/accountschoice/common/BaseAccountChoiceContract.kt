/*
 * View and presenter pair for the account-choice screen: the presenter pushes every state change
 * to the view through these display calls.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

interface BaseAccountChoiceContract {
    interface View : BaseView<Presenter> {
        fun setWarningVisible(isVisible : Boolean)
        fun setSaveEnabled(isEnabled: Boolean)
        fun showUpdateError()
        fun showLoading()
        fun hideLoading()
        fun showSavingMessage()
        fun showAccountAdapters(adapters: List<ItemAdapter<*>>)
        fun showLoadError()
        fun showUpdateSuccess()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * The only user action routed through the contract; list item clicks reach the presenter
         * through adapter callbacks instead.
         */
        fun onSaveClicked()
    }
}
