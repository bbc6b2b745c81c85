/*
 * Turns screen clicks into effects. On start(), it reads the user's bilan label and builds the
 * single Result state that replaces Loading.
 */
package fr.lantabex.pulsar.greencoach.ui.co2goal

import fr.lantabex.pulsar.greencoach.domain.usecase.ManageUserDataUseCase
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

internal class GoalViewModel(
    dispatcherProvider: DispatcherProvider,
    private val manageUserDataUseCase: ManageUserDataUseCase
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = GoalState.Loading
) {
    fun onFinishButtonClicked() {
        action {
            sendEffect(GoalEvent.OnFinish)
        }
    }

    fun onAdemeButtonClicked() {
        action {
            sendEffect(GoalEvent.OnAdemeClicked)
        }
    }

    fun start() {
        action {
            // An empty label sets needAdemeSimulator to true; any non-empty label, such as "B",
            // sets it to false.
            val userBilanLabelCurrent: String = manageUserDataUseCase.getBilanLabel()
            setState(
                GoalState.Result(needAdemeSimulator = userBilanLabelCurrent.isEmpty())
            )
        }
    }
}
