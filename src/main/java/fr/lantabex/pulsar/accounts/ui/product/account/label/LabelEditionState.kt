/*
 * Screen state holding the draft label, its source, and which actions are enabled.
 */
package fr.lantabex.pulsar.accounts.ui.product.account.label

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class LabelEditionState(
    val label: String,
    val isUserInput: Boolean,
    val canRestore: Boolean,
    val canSave: Boolean
) : State
