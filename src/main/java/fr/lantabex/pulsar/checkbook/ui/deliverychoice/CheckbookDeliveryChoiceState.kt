/*
 * Holds the single screen state of the delivery choice step: the offered delivery modes, the one
 * picked, and whether validation is allowed.
 */
package fr.lantabex.pulsar.checkbook.ui.deliverychoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDeliveryMode
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface CheckbookDeliveryChoiceState : State {
    data class ShowContent(
        val checkbookDeliveryModes: List<CheckbookDeliveryMode> = emptyList(),
        val currentDelivery: CheckbookDeliveryMode? = null,
        val validateEnabled: Boolean = false
    ) : CheckbookDeliveryChoiceState
}
