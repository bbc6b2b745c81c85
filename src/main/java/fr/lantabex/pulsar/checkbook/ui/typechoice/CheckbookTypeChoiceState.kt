/*
 * Holds the MVI state for choosing a checkbook type and quantity: the orderable types and
 * quantities, the current choice, an optional quantity error and whether validation is enabled,
 * all empty or unset by default.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType
import fr.lantabex.pulsar.sdk.ui.mvi.State

interface CheckbookTypeChoiceState : State {
    data class ShowContent(
        val checkbooksTypeOrderable: List<CheckbookFormatType> = emptyList(),
        val checkbooksQuantityOrderable: List<Int> = emptyList(),
        val currentFormatType: CheckbookFormatType = CheckbookFormatType(),
        val currentQuantity: Int? = null,
        val quantityError: Int? = null,
        val validateEnabled: Boolean = false
    ) : CheckbookTypeChoiceState
}
