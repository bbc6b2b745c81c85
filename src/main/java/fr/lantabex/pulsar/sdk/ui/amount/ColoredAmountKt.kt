/*
 * Converts a nullable Amount to a ColoredAmount, giving null instead of a default for a null
 * input.
 */
@file:JvmName("ColoredAmountKt")

package fr.lantabex.pulsar.sdk.ui.amount

import androidx.annotation.AttrRes
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

fun Amount?.toColoredAmount(@AttrRes colorAttr: Int? = null): ColoredAmount? {
    return if (this != null) ColoredAmount(this, colorAttr) else null
}
