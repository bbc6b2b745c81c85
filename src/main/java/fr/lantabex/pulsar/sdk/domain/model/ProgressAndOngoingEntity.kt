/*
 * Holds one limit's type, its nullable threshold, used and available amounts, and the theme
 * attribute and drawable chosen for display.
 */
package fr.lantabex.pulsar.sdk.domain.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class ProgressAndOngoingEntity(
    val type: IdType,
    val threshold: Amount?,
    val ongoing: Amount?,
    val available: Amount?,
    @AttrRes
    val color: Int,
    @DrawableRes
    val drawable: Int
)
