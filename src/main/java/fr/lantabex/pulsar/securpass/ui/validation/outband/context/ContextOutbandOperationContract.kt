/*
 * Defines the view/presenter pair for the out-band operation screen. The presenter loads details
 * and pushes them to the view as a list of rows plus optional button labels, and it validates a
 * transaction that the view supplies.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction

interface ContextOutbandOperationContract {

    interface View : BaseView<Presenter> {

        fun showTransactionDetails(
            transactionDetails: List<TransactionDetails>,
            firstButtonLabel: StringFactory?,
            secondButtonLabel: StringFactory?
        )

    }

    interface Presenter : BasePresenter<View> {

        fun loadTransactionDetails()
        fun validateTransaction(securPassTransaction: SecurPassTransaction)

    }

}
