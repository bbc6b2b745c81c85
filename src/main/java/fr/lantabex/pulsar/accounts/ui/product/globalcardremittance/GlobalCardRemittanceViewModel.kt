/*
 * Builds the single GlobalCardRemittanceState for the screen. loadState fetches the account by
 * accountPfmId, then the transaction by transactionId, and awaits each RxJava source in turn
 * inside action. It then maps the results into display values. The model starts in Empty until
 * setState publishes the result.
 */
package fr.lantabex.pulsar.accounts.ui.product.globalcardremittance

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.repository.SynthesisBapiRepository
import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accounts.ui.model.defaultHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.coloredAmountToHeaderBalance
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await

class GlobalCardRemittanceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val synthesisRepository: SynthesisBapiRepository,
    private val transactionRepository: TransactionRepository,
    private val input: GlobalCardRemittanceInput
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty
) {

    fun loadState() {
        action {
            // The two fetches run one after the other: the transaction query starts only once the
            // account has arrived. If either await throws, setState below is never reached.
            val account = synthesisRepository.getAccount(input.accountPfmId).await()
            val transaction = transactionRepository.getTransactionById(input.transactionId).await()

            // A null transaction text becomes an empty label rather than failing.
            val state = GlobalCardRemittanceState(
                transactionLabel = transaction.text.orEmpty(),
                accountNumber = account.reference,
                balance = transaction.amount?.let {
                    // Positive and zero amounts share one colour attribute, and negative amounts
                    // use the other. For example, 0 and 12.50 get the same colour while -12.50
                    // differs. A null amount skips this and uses defaultHeaderBalance.
                    ColoredAmount(
                        amount = it,
                        positiveColorAttr = R.attr.b,
                        negativeColorAttr = R.attr.a,
                        zeroColorAttr = R.attr.b
                    ).coloredAmountToHeaderBalance()
                } ?: run { defaultHeaderBalance() },
                date = fromResources(R.string.r6, transaction.originalDate?.formatShort().orEmpty()),
                ownerName = account.ownerName
            )

            // Only a complete state is published. The screen never sees a partially filled one.
            setState(state)
        }
    }

}
