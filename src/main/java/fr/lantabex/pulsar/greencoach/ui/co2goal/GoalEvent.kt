/*
 * One-shot effects the activity answers: close, or open the web view and close.
 */
package fr.lantabex.pulsar.greencoach.ui.co2goal

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface GoalEvent : Effect {
    data object OnFinish : GoalEvent
    data object OnAdemeClicked : GoalEvent
}
