/*
 * Carbon average screen logic with no state (Empty), whose only behaviour turns a finish-button
 * click into a one-shot OnFinish effect.
 */
package fr.lantabex.pulsar.greencoach.ui.co2average

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

class CarbonAverageViewModel(
    dispatcherProvider: DispatcherProvider,
): BaseViewModel(dispatcherProvider, Empty) {

    fun onFinishButtonClicked() {
        action {
            sendEffect(CarbonAverageEvent.OnFinish)
        }
    }
}
