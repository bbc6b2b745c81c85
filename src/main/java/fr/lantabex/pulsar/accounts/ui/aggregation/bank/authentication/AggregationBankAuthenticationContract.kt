/*
 * Declares the two halves of the bank authentication screen. The presenter receives bank choice,
 * field and date edits, validation, and the result of external authentication. It drives the view
 * through loading, error, form, decoupled-confirmation and external-redirect states. By default,
 * close reports no success and displayAuthenticationScreen does not treat the fields as a new
 * form.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.time.LocalDate

interface AggregationBankAuthenticationContract {

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun showDecoupledError()

        fun showAuthenticationLoader()

        fun displayErrorWithRetryAction()

        fun displayAuthenticationError(
            toasterMessage: StringFactory,
            displayedRows: List<AggregationFieldRow>
        )

        fun showDecoupledView()

        fun close(success: Boolean = false)

        fun showDecoupledSuccess(realmUserId: Int)

        fun goToAggregationAccountChoice(realmUserId: Int)

        fun displayErrorWithCloseAction()

        fun redirectToExternalBank(url: String, hideLoader: Boolean)

        fun displayAuthenticationScreen(
            fields: List<AggregationFieldRow>,
            isNewForm: Boolean = false
        )

    }

    interface Presenter : BasePresenter<View> {

        fun onBankSelected(id: Int, name: String, icon: Int?)

        fun updateFieldValue(fieldName: String, fieldValue: String)

        fun onValidateClicked()

        fun onCustomBankEntered(name: String, icon: Int?)

        fun onAuthenticationCompleted(connectionId: String, sessionToken: String)
        /**
         * The date may be null, so a date field can be reported with no value.
         */
        fun updateDateValue(field: String, data: LocalDate?)

    }

}
