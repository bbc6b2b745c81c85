/*
 * States the deeplink view model emits: loading, too many aggregated accounts, or success carrying
 * the onboarding flag.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.deeplink

import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface AggregationDeeplinkState : State {
    data object Load : AggregationDeeplinkState
    data object TooMuchAggregatedAccounts : AggregationDeeplinkState
    data class Success(val isOnBoarding: Boolean) : AggregationDeeplinkState
}
