/*
 * One-shot effects for the blocked screen: close the activity with a success flag, or open the
 * app's system settings.
 */
package fr.lantabex.pulsar.risk.ui.blocked

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface RiskPermissionBlockedEffect : Effect {
    @JvmInline
    value class Finish(val success: Boolean) : RiskPermissionBlockedEffect

    data object Settings : RiskPermissionBlockedEffect
}
