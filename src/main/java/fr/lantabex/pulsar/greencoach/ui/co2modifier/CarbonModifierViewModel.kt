/*
 * Holds no screen state (Empty). Its only job is to turn a click on the finish button into a
 * one-off OnFinish effect.
 */
package fr.lantabex.pulsar.greencoach.ui.co2modifier

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

class CarbonModifierViewModel(
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel(
        dispatcherProvider,
        Empty,
    ) {
    fun onFinishButtonClicked() {
        action {
            sendEffect(CarbonModifierEvent.OnFinish)
        }
    }
}
