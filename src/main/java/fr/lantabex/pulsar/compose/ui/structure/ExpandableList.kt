package fr.lantabex.pulsar.compose.ui.structure

import fr.lantabex.pulsar.compose.utils.CommonPreviews
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import fr.lantabex.pulsar.compose.ui.Container

/**
 * ExpandableList composable
 * @param items list of data item
 * @param canHaveMoreThanOneExpandedItem if true, unfold is independent from each item and  many
 * items can be unfolded at once
 * @param onActionClicked lambda function that will be called with the item index if the associated
 * action is clicked
 */
@Composable
fun ExpandableList(
    items: List<ExpandableRowData>,
    canHaveMoreThanOneExpandedItem: Boolean = false,
    onActionClicked: (Int) -> Unit = { }
) {

    // Keyed by index, not item: state stays with the position if items change, and no entry means
    // collapsed.
    val indexExpanded = remember {
        mutableStateMapOf<Int, Boolean>()
    }

    LazyColumn {
        // Keys use the data class hashCode, so equal rows share a key; rows must differ.
        itemsIndexed(
            items = items,
            key = { _, item -> item.hashCode() }) { index, item ->

            // Expanded state is kept per index in the list-level map
            val expanded = indexExpanded[index] ?: false
            val onToggle: () -> Unit = {
                if (!canHaveMoreThanOneExpandedItem) {
                    // With row 2 open, tapping row 3 clears it and opens only 3; tapping 2 again
                    // collapses it.
                    indexExpanded.clear()
                }
                indexExpanded[index] = !expanded
            }
            val onActionClick: () -> Unit = { onActionClicked(index) }

            ExpandableRow(
                item,
                expanded,
                onToggle,
                onActionClick,
            )
            Divider()
        }
    }
}

@CommonPreviews
@Composable
fun ExpandableListMonoPreview() {
    Container {
        ExpandableList(
            items = ExpandableData.list,
            canHaveMoreThanOneExpandedItem = false
        )
    }
}

@CommonPreviews
@Composable
fun ExpandableListMultiPreview() {
    Container {
        ExpandableList(
            items = ExpandableData.list,
            canHaveMoreThanOneExpandedItem = true
        )
    }
}
