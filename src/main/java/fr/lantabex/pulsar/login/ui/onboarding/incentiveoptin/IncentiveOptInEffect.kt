package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * One-shot events of the incentive opt-in screen.
 */
internal sealed interface IncentiveOptInEffect : Effect {

    /** Moves the pager to the page at [index]. */
    data class IncentiveOptInSelectItem(val index: Int) : IncentiveOptInEffect

    /** Opens the system settings screen of the app. */
    data object IncentiveOptInAppSettings : IncentiveOptInEffect
}
