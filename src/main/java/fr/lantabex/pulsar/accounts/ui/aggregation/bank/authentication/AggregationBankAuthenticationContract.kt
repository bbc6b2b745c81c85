package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.time.LocalDate

interface AggregationBankAuthenticationContract {

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun hideLoading()

        fun showError()

        fun showNextStep()

        fun showToastMessage(
            toasterMessage: StringFactory,
            displayedRows: List<AggregationFieldRow>
        )

        fun showSuccess()

        /**
         * Defaults to false, so a bare close() reports the screen as left without success.
         */
        fun close(success: Boolean = false)

        fun navigateToUserScreen(realmUserId: Int)

        fun showUserAccounts(realmUserId: Int)

        fun showFormError()

        /**
         * hideLoader tells the view whether to drop the loader when loading this url.
         */
        fun loadUrl(url: String, hideLoader: Boolean)

        fun displayAuthenticationScreen(
            fields: List<AggregationFieldRow>,
            isNewForm: Boolean = false
        )

    }

    interface Presenter : BasePresenter<View> {

        fun onBankSelected(id: Int, name: String, icon: Int?)

        fun onFieldChanged(fieldName: String, fieldValue: String?)

        fun onBackPressed()

        fun onCustomBankEntered(name: String, icon: Int?)

        /**
         * Both values are nullable, so implementations must cope with a completion that carries
         * neither.
         */
        fun onAuthenticationCompleted(connectionId: String?, sessionToken: String?)
        fun onDateChanged(field: String, data: LocalDate?)

    }

}
