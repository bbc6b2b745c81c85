package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.runtime.MutableState
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType

/**
 * Action that is invoked when the user clicks the type row
 *
 * @param type [CheckbookFormatType] to set as selected
 * @param checkbookTypeSelected [MutableState] of selected type's code
 */
internal class TypeSelectAction(
    private val type: CheckbookFormatType,
    private val checkbookTypeSelected: MutableState<String>
) : () -> Unit {
    override fun invoke(): Unit = select()

    /**
     * Updates the type selected with current item's type
     */
    private fun select() {
        // Only the type's code is stored, not the type itself, so anything reading the selection
        // must look the type up by its code.
        checkbookTypeSelected.value = type.code
    }
}
