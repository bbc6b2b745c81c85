/*
 * Defines four data-free effects the quick-balance screen can emit; as data objects, they print
 * their names and compare by type.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed class QuickBalanceEffect : Effect {
    data object LeaveSelectionEffect : QuickBalanceEffect()
    data object SlideInSelectionEffect : QuickBalanceEffect()
    data object ShowMemorizeUser : QuickBalanceEffect()
    data object SettingsLoadingEffect : QuickBalanceEffect()
}
