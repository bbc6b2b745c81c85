/*
 * Bundles an aggregation error dialog's texts, kept as StringFactory values, with the
 * AggregationErrorAction bound to each of its two buttons.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class AggregationErrorUIModel(
    val title: StringFactory,
    val message: StringFactory,
    val primaryLabel: StringFactory,
    val primaryAction: AggregationErrorAction,
    val secondaryText: StringFactory,
    val secondaryAction: AggregationErrorAction
)
