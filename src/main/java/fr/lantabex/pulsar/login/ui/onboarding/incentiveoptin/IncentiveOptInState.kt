package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The pages shown by the incentive opt-in pager.
 */
internal data class IncentiveOptInState(val pages: List<IncentiveOptIn>) : State
