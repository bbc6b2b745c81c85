/*
 * Maps a domain Transaction to a TransactionUIModel in two ways that share the text, amount, icon,
 * id and flag mapping. The first builds the date line from the transaction's own original date and
 * a non-empty product name. The second takes its date from the caller and its label from
 * createLabelFactory. The second also checks one more condition for the state label.
 */
@file:JvmName("TransactionUIModelKt")

package fr.lantabex.pulsar.accounts.ui.model

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accountssdk.domain.model.Transaction
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.accountssdk.utils.extension.getIconRes
import fr.lantabex.pulsar.accountssdk.utils.extension.signLabel
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import java.time.LocalDate

/**
 * An empty label counts as missing, so the amount's sign label is used. A null original date or an
 * empty product name passes a null part to joinParts.
 */
fun Transaction.toTransactionUIModel(
    amountNotNull: Amount,
    idNotNull: Int,
    productName: String,
    resourceWrapper: AndroidResourceWrapper,
    isTransactionFlagEnabled: Boolean,
) = TransactionUIModel(
    id = idNotNull,
    text = label?.takeIf { it.isNotEmpty() }?.fromText() ?: amountNotNull.signLabel(),
    amount = AccountColoredAmount(amountNotNull, R.attr.b, R.attr.e, R.attr.b),
    dateAndDetails = joinParts(
        separator = " - ",
        parts = arrayOf(
            originalDate?.formatShort()?.fromText(),
            productName.takeIf { it.isNotEmpty() }?.fromText(),
        )
    ),
    iconId = category.getIconRes(resourceWrapper),
    isGlobalOperation = isCardPaymentIn(),
    accountId = accountId.orEmpty(),
    cardId = cardId,
    instructionId = instructionId,
    source = source,
    isFlagged = isFlagged,
    isFlagEnabled = isTransactionFlagEnabled,
    stateLabel = when {
        // The order sets priority: a transaction that can be both deferred and optimized gets only
        // the deferral label, and one that can be neither gets no label.
        canBeDeferred -> R.string.R5.fromResources()
        canBeOptimized -> R.string.m6.fromResources()
        else -> null
    }
)

fun Transaction.toTransactionUIModelWithDate(
    amountNotNull: Amount,
    id: Int,
    date: LocalDate?,
    resourceWrapper: AndroidResourceWrapper,
    isDetailed: Boolean,
    isTransactionFlagEnabled: Boolean
) = TransactionUIModel(
    id = id,
    text = label?.takeIf { it.isNotEmpty() }?.fromText() ?: amountNotNull.signLabel(),
    amount = AccountColoredAmount(amountNotNull, R.attr.b, R.attr.e, R.attr.b),
    dateAndDetails = joinParts(
        separator = " - ",
        parts = arrayOf(
            date?.formatShort()?.fromText(),
            createLabelFactory(isDetailed)
        )
    ),
    iconId = category.getIconRes(resourceWrapper),
    isGlobalOperation = isCardPaymentIn(),
    accountId = accountId.orEmpty(),
    cardId = cardId,
    instructionId = instructionId,
    source = source,
    isFlagged = isFlagged,
    isFlagEnabled = isTransactionFlagEnabled,
    stateLabel = when {
        canBeDeferred -> R.string.R5.fromResources()
        canBeOptimized -> R.string.m6.fromResources()
        // Checked last, so the promotion label goes only to a transaction that can be neither
        // deferred nor optimized.
        canBePromoted -> R.string.p6.fromResources()
        else -> null
    }
)
