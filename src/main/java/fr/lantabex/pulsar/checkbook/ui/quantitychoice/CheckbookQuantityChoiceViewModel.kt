/*
 * Drives the checkbook quantity step: start() tags the page load, sets the order quantity to 1,
 * finds the detail for the already chosen checkbook type and publishes the orderable quantities
 * and an optional error. onQuantityClicked() and onValidateClicked() then work only through
 * CheckbookOrderUseCase, which holds the order being built and is shared with the other order
 * steps. The screen state stays a ShowContent copy and navigation goes out as an effect.
 */
package fr.lantabex.pulsar.checkbook.ui.quantitychoice

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDetail
import fr.lantabex.pulsar.checkbook.domain.usecase.CheckbookOrderUseCase
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

internal class CheckbookQuantityChoiceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val checkbookOrderUseCase: CheckbookOrderUseCase,
    private val tagManager: TagManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = ShowContent(),
) {

    companion object

    /**
     * Returns the first checkbook in the order information whose type code equals the given code,
     * or null when none matches.
     */
    private fun findDetailByType(type: String): CheckbookDetail? {
        return checkbookOrderUseCase.orderInformation.checkbooks.firstOrNull { it.type.code == type }
    }

    fun onQuantityClicked(quantity: Int?) {
        val quantityValue = quantity.orZero()
        // Clicks are ignored unless the current state is ShowContent and the resulting value is at
        // least 1.
        val currentState = getState() as? ShowContent
        if (currentState != null && quantityValue >= 1) {
            checkbookOrderUseCase.setQuantity(quantityValue)
            action {
                // The shown quantity is read back from the use case's order rather than taken from
                // the click, so the screen reflects what was actually stored.
                val newState = currentState.copy(currentQuantity = checkbookOrderUseCase.order.quantity)
                setState(newState)
            }
        }
    }

    fun onValidateClicked() {
        if (checkbookOrderUseCase.hasFormatTypeSelected()) {
            // The order of the branches matters: the no-delivery case is checked before the
            // single-mode case, and only the single-mode case auto-selects a delivery mode before
            // going to the summary.
            val effect = when {
                checkbookOrderUseCase.hasNoDeliveryModes() -> {
                    CheckbookQuantityChoiceEffect.GoToSummary
                }
                checkbookOrderUseCase.hasSingleDeliveryMode() -> {
                    checkbookOrderUseCase.selectDefaultDeliveryMode()
                    CheckbookQuantityChoiceEffect.GoToSummary
                }
                else -> {
                    CheckbookQuantityChoiceEffect.GoToDelivery
                }
            }
            action {
                sendEffect(effect)
            }
        }
    }

    fun start() {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_choixquantite"
        )
        val currentState = getState() as? ShowContent
        if (currentState != null) {
            // The lookup uses the type code already stored on the order; if no detail matches,
            // only the tag and the quantity reset to 1 happen and the state is left unchanged.
            val typeFormatSelected = findDetailByType(checkbookOrderUseCase.order.type.code)
            checkbookOrderUseCase.setQuantity(1)
            typeFormatSelected?.let {
                val maxNumberOrderable = typeFormatSelected.maxNumberOrderable.orZero()
                // Choices are offered only when at least two can be ordered, for example a maximum
                // of 3 gives [1, 2, 3], while a maximum of 1 or 0 gives an empty list.
                val checkbooksQuantityOrderable = if (maxNumberOrderable >= 2) {
                    (1..maxNumberOrderable).toList()
                } else {
                    emptyList()
                }
                // The error is raised and tagged only when there are no choices and the order's
                // quantity reads 0 after the reset above.
                val quantityError = if (checkbooksQuantityOrderable.isEmpty()
                    && checkbookOrderUseCase.order.quantity == 0
                ) {
                    tagManager.tag(
                        "moyensdepaiement_application_Clickevent_moyensdepaiement_cheques_nouvellecommande_choixtypeproduit",
                        "typeErreur" to "nombre maximal de commande pour ce type de carnet atteint",
                    )
                    R.string.H
                } else {
                    null
                }
                action {
                    val newState = currentState.copy(
                        checkbooksQuantityOrderable = checkbooksQuantityOrderable,
                        currentFormatType = typeFormatSelected.type,
                        currentQuantity = checkbookOrderUseCase.order.quantity,
                        quantityError = quantityError,
                    )
                    setState(newState)
                }
            }
        }
    }
}
