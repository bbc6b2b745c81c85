/*
 * One-shot effects for this screen; Understood makes the activity finish.
 */
package fr.lantabex.pulsar.checkbook.ui.opposition

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

internal sealed interface CheckbookOppositionEffect : Effect {
    data object Understood : CheckbookOppositionEffect
}
