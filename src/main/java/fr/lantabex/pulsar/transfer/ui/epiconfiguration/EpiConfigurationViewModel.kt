/*
 * Drives a settings screen that starts from an Empty state. start() asks the use case for the
 * adhesion status once and publishes it as a three-entry list state. manageEpiSwitch reacts to the
 * switch and emits a navigation effect only when it is turned on. Both state and effect work runs
 * inside BaseViewModel's action block.
 */
package fr.lantabex.pulsar.transfer.ui.epiconfiguration

import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.domain.usecase.EpiEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.ActionType
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.EpiConfigurationEntry
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.EpiConfigurationState
import fr.lantabex.pulsar.transfer.ui.epiconfiguration.adapters.GoToEpiEnrollment
import fr.lantabex.pulsar.ui.widget.SafeSwitch
import kotlinx.coroutines.rx3.await

class EpiConfigurationViewModel(
    dispatcherProvider: DispatcherProvider,
    private val epiEnrollmentUseCase: EpiEnrollmentUseCase,
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Turning the switch off sends no effect; the switch is instead given true through
     * setSafeChecked. Turning it on sends GoToEpiEnrollment and leaves the switch state to
     * whatever screen handles that effect.
     */
    fun manageEpiSwitch(switch: SafeSwitch, isChecked: Boolean) {
        if (!isChecked) {
            switch.setSafeChecked(true)
        } else {
            action {
                sendEffect(GoToEpiEnrollment)
            }
        }
    }

    fun start() {
        action {
            // await suspends until the Rx source emits; if it throws, the rest of this block is
            // skipped and no state is set.
            val entity = epiEnrollmentUseCase.checkAdhesion()
                .await()
            // The switch row comes first and mirrors adhesionIndicator. The two labels differ only
            // by text and ActionType.
            setState(
                EpiConfigurationState.Result(
                    listOf(
                        EpiConfigurationEntry.SwitchItem(
                            isChecked = entity.adhesionIndicator,
                            text = fromResources(fr.lantabex.pulsar.transfer.R.string.Z2),
                            isEnabled = true
                        ),
                        EpiConfigurationEntry.LabelItem(
                            fromResources(fr.lantabex.pulsar.transfer.R.string.K0),
                            actionType = ActionType.GOTOINFORMATIONS
                        ),
                        EpiConfigurationEntry.LabelItem(
                            fromResources(fr.lantabex.pulsar.transfer.R.string.a3),
                            actionType = ActionType.GOTOCGU
                        )
                    )
                )
            )
        }
    }
}
