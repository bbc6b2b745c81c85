/*
 * Picks the deeplink screen state from how many banks are already aggregated. The view model
 * starts in Load. start runs the count inside the base class's action block and waits on the Rx
 * result with await. It then publishes exactly one Success or TooMuchAggregatedAccounts state.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.deeplink

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.AggregationHelper
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import kotlinx.coroutines.rx3.await

class AggregationDeeplinkViewModel(
    dispatcherProvider: DispatcherProvider,
    private val aggregationHelper: AggregationHelper
) : BaseViewModel(dispatcherProvider, AggregationDeeplinkState.Load) {

    fun start() {
        action {
            val aggregatedBanksNb = aggregationHelper.numberOfAggregatedBanks().await()
            // No aggregated bank yet means a first aggregation; ten or more is over the limit
            val state = when (aggregatedBanksNb) {
                // Worked cases: 0 banks gives onboarding Success, 3 gives Success with
                // isOnBoarding false, and 10 or more gives TooMuchAggregatedAccounts.
                0 -> AggregationDeeplinkState.Success(isOnBoarding = true)
                in 1 until 10 -> AggregationDeeplinkState.Success(isOnBoarding = false)
                else -> AggregationDeeplinkState.TooMuchAggregatedAccounts
            }
            setState(state)
        }
    }
}
