/*
 * Pairs the configuration screen with its presenter. The presenter pushes the fields, progress
 * states and save or delete outcomes to the view. The view forwards label and owner edits and the
 * save and delete actions.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface AggregationAccountConfigurationContract {

    interface View : BaseView<Presenter> {

        fun showConfirmationMessage(message: StringFactory)

        fun showFields(fields: EditionFieldsUIModel)

        fun showDeleteProgress()

        fun onSaveSuccess()

        fun onDeleteError()

        fun onSaveError()

        fun showSaveProgress()

        /**
         * closeModal is the Boolean that the presenter's account deletion emits.
         */
        fun onDeleteSuccess(closeModal: Boolean)
    }

    interface Presenter : BasePresenter<View> {

        fun onSaveClicked()

        fun showDeleteMessage()

        /**
         * setLabel and setOwner only record edits; the presenter sends them when onSaveClicked
         * runs.
         */
        fun setLabel(newLabel: String)

        fun setOwner(newOwner: String)

        fun deleteAccount()
    }
}
