/*
 * Single state type; the activity acts only on Loading and ignores any other state.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountadded

import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface WeroAccountAddedConfirmationState : State {
    object Loading : WeroAccountAddedConfirmationState
}
