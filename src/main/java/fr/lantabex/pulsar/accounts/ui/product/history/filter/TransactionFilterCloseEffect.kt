/*
 * MVI Effect for closing the filter, carrying a single hasFilterChanged flag.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data class TransactionFilterCloseEffect(
    val hasFilterChanged: Boolean
) : Effect
