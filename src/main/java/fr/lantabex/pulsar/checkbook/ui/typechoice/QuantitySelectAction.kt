package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.runtime.MutableState

/**
 * Action that is invoked when the user clicks the quantity row
 *
 * @param quantity [Int] to set as selected
 * @param checkbookQuantitySelected [MutableState] of selected quantity
 */
internal class QuantitySelectAction(
    private val quantity: Int,
    private val checkbookQuantitySelected: MutableState<Int?>
) : () -> Unit {
    /**
     * Writing this shared state makes every row re-read it, so only the row holding this quantity
     * shows as selected.
     */
    override fun invoke(): Unit = select()

    /**
     * Updates the quantity selected with current item's quantity
     */
    private fun select() {
        checkbookQuantitySelected.value = quantity
    }
}
