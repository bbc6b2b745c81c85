/*
 * Holds display values for a threshold progress view: a header, an optional message, formatted
 * amounts and a numeric ratio.
 */
package fr.lantabex.pulsar.cards.ui.model.thresholds

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class ThresholdsProgressState(
    val header: String,
    val message: StringFactory?,
    val goingAmount: String,
    val thresholdAmount: String?,
    val ratio: Double
)
