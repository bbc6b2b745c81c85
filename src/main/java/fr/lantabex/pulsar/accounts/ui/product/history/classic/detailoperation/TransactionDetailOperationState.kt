/*
 * Holds one immutable snapshot that the activity renders in full: the header title, coloured
 * amount and date, plus the ordered list rows.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation

import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class TransactionDetailOperationState(
    val headerTitle: StringFactory,
    val headerAmount: AccountColoredAmount,
    val headerDate: String,
    val content: List<TransactionLabelDetail>,
) : State
