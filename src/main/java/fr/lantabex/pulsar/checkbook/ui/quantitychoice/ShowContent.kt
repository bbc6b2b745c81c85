/*
 * Immutable screen state listing orderable checkbook formats and quantities plus the current
 * choice.
 */
package fr.lantabex.pulsar.checkbook.ui.quantitychoice

import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class ShowContent(
    val checkbooksTypeOrderable: List<CheckbookFormatType> = emptyList(),
    val checkbooksQuantityOrderable: List<Int> = emptyList(),
    val currentFormatType: CheckbookFormatType = CheckbookFormatType(),
    val currentQuantity: Int? = null,
    val quantityError: Int? = null
) : State
