/*
 * Holds no screen state. It turns a finish click into a one-off EquivalentEvent.OnFinish effect,
 * sent from inside an action block.
 */
package fr.lantabex.pulsar.greencoach.ui.co2equivalent

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty

class EquivalentViewModel(
	dispatcherProvider: DispatcherProvider
) : BaseViewModel(
	dispatcherProvider = dispatcherProvider,
	initialState = Empty
) {

	fun onFinishButtonClicked() {
		action {
			sendEffect(EquivalentEvent.OnFinish)
		}
	}
}
