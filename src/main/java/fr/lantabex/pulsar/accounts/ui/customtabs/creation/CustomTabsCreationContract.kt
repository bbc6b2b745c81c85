/*
 * Declares the MVP contract for the tab creation screen. The presenter receives name edits,
 * validation, deletion and resume events. It answers through the view by toggling visibility and
 * the submit button, showing messages and reporting operation outcomes.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.creation

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CustomTabsCreationContract {

    interface View : BaseView<Presenter> {

        fun setVisible(isShown: Boolean)

        fun showMessage(value: StringFactory)

        fun setSubmitEnabled(enabled: Boolean)

        /**
         * isDeletion defaults to false, so callers pass it only when reporting a deletion.
         */
        fun showOperationResult(hasSucceeded: Boolean, isDeletion: Boolean = false)
    }

    interface Presenter : BasePresenter<CustomTabsCreationContract.View> {

        fun onCustomTabDeleted()

        fun onCustomTabValidated()

        fun onViewResumed()

        fun onNameChanged(text: String)

        fun getTabName(): String
    }
}
