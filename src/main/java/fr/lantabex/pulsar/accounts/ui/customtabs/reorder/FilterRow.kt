/*
 * Holds the two texts shown in one reorder row: the filter's label and its view count.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.reorder

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class FilterRow(
    val label: StringFactory,
    val viewInfo: StringFactory
)
