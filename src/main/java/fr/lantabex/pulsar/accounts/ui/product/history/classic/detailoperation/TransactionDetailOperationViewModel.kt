/*
 * Loads one transaction from either an account or a card history page and turns it into the detail
 * screen state. getDetails picks the use case call by input variant and suspends on the Rx result
 * with await. It then builds a header from the label or signed amount, a coloured amount and the
 * short posting date, plus rows from buildLabelDetails. The state starts as Empty and is replaced
 * only by the setState in getDetails.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionHistoryClassicUseCase
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionLight
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.accountssdk.utils.extension.signLabel
import fr.lantabex.pulsar.comm.extension.kotlin.castTo
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await
import java.time.LocalDate

class TransactionDetailOperationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: TransactionHistoryClassicUseCase
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty
) {

    /**
     * Runs inside the base class action block; setState comes after await, so a lookup that throws
     * never reaches it here.
     */
    fun getDetails(input: TransactionDetailOperationInput) = action {
        // Both branches return an Rx source that the shared await resolves; only the card lookup
        // also takes incurPeriodCode.
        val transaction = when(input) {
            is TransactionDetailOperationInput.Account -> {
                useCase.getAccountTransactionById(
                    accountId = input.id,
                    page = input.page,
                    transactionId = input.transactionId
                )
            }
            is TransactionDetailOperationInput.Card -> {
                useCase.getCardTransactionById(
                    cardId = input.id,
                    incurPeriodCode = input.incurPeriodCode,
                    page = input.page,
                    transactionId = input.transactionId
                )
            }
        }.await()

        // The same amount feeds both the fallback title and the coloured header amount.
        val amount = castTo<Amount>(transaction.amount)
        // Falls back to the signed amount when the transaction has no label
        val transactionLabel = transaction.label
        setState(
            TransactionDetailOperationState(
                headerTitle = if (!transactionLabel.isNullOrEmpty()) transactionLabel.fromText() else amount.signLabel(),
                headerAmount = AccountColoredAmount(
                    amount,
                    R.attr.b,
                    R.attr.e,
                    R.attr.b
                ),
                headerDate = castTo<LocalDate>(transaction.postingDate).formatShort(),
                content = transaction.buildLabelDetails()
            )
        )
    }

    /**
     * Builds rows in a fixed order: reference, label2, label3, then posting, due and trade dates,
     * dropping any pair whose text is null or empty; e.g. a transaction with only a reference and
     * a posting date gives two rows.
     */
    private fun TransactionLight.buildLabelDetails(): List<TransactionLabelDetail> {
        return listOf(
            R.string.Y5 to reference,
            R.string.U5 to label2,
            R.string.V5 to label3,
            R.string.m to postingDate?.formatShort(),
            R.string.N2 to dueDate?.formatShort(),
            R.string.A4 to tradeDate?.formatShort()
        ).mapNotNull { (title, description) ->
            if (description.isNullOrEmpty()) return@mapNotNull null
            TransactionLabelDetail(
                title = title.fromResources(),
                detail = description.fromText()
            )
        }
    }
}
