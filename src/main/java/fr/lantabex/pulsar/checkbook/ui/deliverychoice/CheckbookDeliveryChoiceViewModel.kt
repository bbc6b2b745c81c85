/*
 * Drives the delivery choice step, and CheckbookOrderUseCase holds the chosen mode. start loads
 * the modes into a fresh ShowContent. onDeliveryChosen stores a pick in the use case and mirrors
 * it in the state. onValidateClicked emits GoToSummary only once the use case holds a mode.
 */
package fr.lantabex.pulsar.checkbook.ui.deliverychoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDeliveryMode
import fr.lantabex.pulsar.checkbook.domain.usecase.CheckbookOrderUseCase
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class CheckbookDeliveryChoiceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val checkbookOrderUseCase: CheckbookOrderUseCase,
    private val tagManager: TagManager,
) : BaseViewModel(dispatcherProvider,
    CheckbookDeliveryChoiceState.ShowContent()) {

    fun start() {
        action {
            val validateEnabled = checkbookOrderUseCase.hasDeliveryMode()
            val deliveryModes = checkbookOrderUseCase.getDeliveryModes()
            // A new ShowContent is built, so currentDelivery falls back to null while
            // validateEnabled follows whatever mode the use case already holds.
            setState(
                CheckbookDeliveryChoiceState.ShowContent(
                    checkbookDeliveryModes = deliveryModes,
                    validateEnabled = validateEnabled
                )
            )
        }
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_choixlivraison",
            *emptyArray()
        )
    }

    fun onDeliveryChosen(delivery: CheckbookDeliveryMode) {
        val currentState = getState()
        if (currentState is CheckbookDeliveryChoiceState.ShowContent) {
            // The mode is stored before the state update, so hasDeliveryMode below already sees
            // this pick; copy keeps the loaded modes list.
            checkbookOrderUseCase.setDeliveryMode(delivery)
            action {
                setState(
                    currentState.copy(
                        currentDelivery = delivery,
                        validateEnabled = checkbookOrderUseCase.hasDeliveryMode()
                    )
                )
            }
        }
    }

    fun onValidateClicked() {
        // Without a stored mode the click is ignored and no effect is sent.
        if (checkbookOrderUseCase.hasDeliveryMode()) {
            action {
                sendEffect(CheckbookDeliveryChoiceEffect.GoToSummary)
            }
        }
    }

}
