/*
 * Holds one row of the thresholds list. Header rows leave globalText null, while limit rows carry
 * the formatted amount, period text, usage text and exceeded flag.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.details

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class ThresholdsDetailsModel(
        val thresholdsTitle: StringFactory,
        val globalTextValue: String = "",
        val globalText: StringFactory? = null,
        val usageText: StringFactory?,
        val setColor: Boolean = false,
        val hasNoLimitUsage: Boolean,
        val mustShowDivider: Boolean,
        val limitTypeCode: String? = null
)
