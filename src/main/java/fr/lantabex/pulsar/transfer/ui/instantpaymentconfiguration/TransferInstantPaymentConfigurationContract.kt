/*
 * Pairs the instant payment configuration screen with its presenter: the presenter saves one
 * debtor's settings and reports back through the View's loading, progress, list and error calls.
 */
package fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface TransferInstantPaymentConfigurationContract {
    interface View: BaseView<Presenter> {
        fun showEmptyList()

        fun showUpdateProgress()

        fun showLoading()

        fun hideLoading()

        fun hideUpdateProgress()

        fun showAccounts(accountList: List<TransferDebtorSettingsUI>)

        fun showUpdateError(debtor: TransferDebtorSettingsUI)
    }

    interface Presenter: BasePresenter<View> {
        fun updateDebtorSettings(debtor: TransferDebtorSettingsUI)
    }
}
