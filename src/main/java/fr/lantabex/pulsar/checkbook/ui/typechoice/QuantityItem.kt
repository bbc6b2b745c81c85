package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.ui.RadioButtonNeo
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Item's definition
 *
 * @param items the data list
 * @param checkbookQuantitySelected [MutableState] of selected item
 */
class QuantityItem(
    private val items: List<Int>,
    private val checkbookQuantitySelected: MutableState<Int?>
) {
    /**
     * [LazyColumn]'s item implementation
     *
     * @param index the item's position in the list
     */
    @Composable
    fun LazyItemScope.drawItem(index: Int) {
        //item
        val item = items[index]

        //is selected
        val selected = checkbookQuantitySelected.value != null &&
                checkbookQuantitySelected.value == item

        // Keyed on the state and the item, so a row whose quantity changes gets a new action
        // instead of one that still selects the old value.
        val onClickActionListener = remember(checkbookQuantitySelected, item) {
            QuantitySelectAction(
                item,
                checkbookQuantitySelected
            )
        }

        //draw
        RadioButtonNeo(
            selected = selected,
            onClick = onClickActionListener,
            modifier = Modifier.padding(
                top = Paddings.medium
            )
        ) {
            // The row content runs in RowScope, and that scope is handed on to the label.
            QuantityLabel(item).drawQuantityText(this)
        }
    }
}
