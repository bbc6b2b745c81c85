/*
 * One-time activation outcomes: failure carries a message plus list rows, start carries only a
 * message, and success carries nothing.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * [AccountDisplayEffect] defines one time [Effect] of an activation.
 */
sealed interface AccountDisplayEffect : Effect {
    data class ActivationFailed(
        @StringRes val message: Int,
        val rows: List<ListItem>
    ) : AccountDisplayEffect

    data class ActivationStarted(
        @StringRes val message: Int
    ) : AccountDisplayEffect

    object ActivationSucceeded : AccountDisplayEffect
}
