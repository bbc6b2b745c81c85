/*
 * Holds one transaction row ready for display, with its text, colored amount, date line, icon, ids
 * and flag state.
 */
package fr.lantabex.pulsar.accounts.ui.model

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionsSource
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class TransactionUIModel(
    val id: Int,
    val text: StringFactory,
    val amount: AccountColoredAmount,
    val dateAndDetails: StringFactory,
    @DrawableRes val iconId: Int,
    val isGlobalOperation: Boolean,
    val accountId: String,
    val cardId: String?,
    val instructionId: String?,
    val source: TransactionsSource?,
    val isFlagged: Boolean,
    val isFlagEnabled: Boolean,
    val stateLabel: StringFactory?
) {
    /**
     * True only when the transaction is flagged and the flag feature is enabled, so a flagged
     * transaction with the feature disabled gives false.
     */
    val isFlagActive: Boolean
        get() = isFlagged && isFlagEnabled
}
