/*
 * Holds the text factory and tag handed to the all-expenses click callback.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class AllExpensesSource(
    val text: StringFactory,
    val tag: String,
)
