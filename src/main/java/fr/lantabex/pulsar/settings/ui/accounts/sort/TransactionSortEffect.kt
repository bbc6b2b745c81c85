/*
 * Carries the outcome of applying a sort, with a message shown when it fails.
 */
package fr.lantabex.pulsar.settings.ui.accounts.sort

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface TransactionSortEffect {
    data class UpdateResult(val isSuccess: Boolean, val message: StringFactory) : Effect
}
