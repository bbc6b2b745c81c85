/*
 * Turns a LimitsBapi limit into a ProgressAndOngoingEntity. The used amount is clamped to the
 * limit and divided by it into a ratio, which getOngoingColors maps to an attribute and drawable
 * pair. Amounts are filled in only when enough values are present; otherwise the entity keeps the
 * type and colours with null amounts.
 */
@file:JvmName("ProgressAndOngoingEntityKt")

package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.transfer.LimitsBapi
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

/**
 * Thresholds are below 0.5, from 0.5 up to 0.75, and 0.75 or more; a NaN ratio fails every
 * comparison and reaches the else branch.
 */
fun getOngoingColors(ratio: Double): Pair<Int, Int> =
    when {
        ratio < 0.5 -> {
            R.attr.f to R.drawable.b
        }

        ratio >= 0.5 && ratio < 0.75 -> {
            R.attr.j to R.drawable.c
        }

        ratio >= 0.75 -> {
            R.attr.a to R.drawable.a
        }

        else -> {
            R.attr.a to R.drawable.a
        }
    }

fun LimitsBapi.toThresholdAndOngoingEntity(): ProgressAndOngoingEntity {
    val limitAmountValue = limitAmount?.value
    // Clamping keeps the ratio at most 1: a limit of 1000 with 1200 used gives 1000 and a ratio of
    // 1.0. With no limit, the cap is 0.
    val limitUsedAmountValue = limitUsedAmount?.value?.coerceAtMost(limitAmountValue ?: .0)
    val limitAvailableAmountValue = limitAvailableAmount?.value
    // A limit of 0 with 0 used gives 0.0/0.0, which is NaN.
    val ratio = limitAmountValue?.let { limitUsedAmountValue?.div(it).orZero() }
    val progressAndAvailableColors = getOngoingColors(ratio.orZero())
    val isLimitedOne = limitType?.code == "01"
    val id = limitType?.code.orEmpty()
    val label = limitType?.label.orEmpty()
    val type = IdType(id, label)
    // Limit code "01" needs only the limit amount; any other type needs the limit, used and
    // available values all present.
    return if ((isLimitedOne && limitAmountValue != null)
        || (limitAmountValue != null && limitUsedAmountValue != null && limitAvailableAmountValue != null)
    ) {
        val amount = Amount(
            amount = limitAmountValue.orZero(),
            currency = limitAmount?.currencyCode ?: CurrencySymbol.EUROS.code
        )
        val ongoing = Amount(
            amount = limitUsedAmountValue.orZero(),
            currency = limitUsedAmount?.currencyCode ?: CurrencySymbol.EUROS.code
        )
        val available = Amount(
            amount = limitAvailableAmountValue.orZero(),
            currency = limitAvailableAmount?.currencyCode ?: CurrencySymbol.EUROS.code
        )
        ProgressAndOngoingEntity(
            type = type,
            threshold = amount,
            ongoing = ongoing,
            available = available,
            color = progressAndAvailableColors.first,
            drawable = progressAndAvailableColors.second
        )
    } else {
        ProgressAndOngoingEntity(
            type = type,
            threshold = null,
            ongoing = null,
            available = null,
            color = progressAndAvailableColors.first,
            drawable = progressAndAvailableColors.second
        )
    }
}
