package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

/**
 * Content definition for the [LazyColumn]
 *
 * @param state the [LazyColumn]'s list of items
 * @param checkbookQuantitySelected [MutableState] of selected item
 */
internal class QuantityListContent constructor(
    private val state: CheckbookTypeChoiceState.ShowContent,
    private val checkbookQuantitySelected: MutableState<Int?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope): Unit = scope.populateList()

    /**
     * Draws the list's content specifically from [state]
     */
    private fun LazyListScope.populateList() {
        // An empty list yields zero rows, and nothing can then be selected.
        val items = state.checkbooksQuantityOrderable

        // With key = null, rows are identified by their position. Every row gets the same null
        // content type, so rows can reuse each other's layout.
        items(
            count = items.size,
            key = null,
            contentType = QuantityContentType(
                QuantityNoKey,
                items
            ),
        ) {
            QuantityItem(items, checkbookQuantitySelected).run {
                drawItem(it)
            }
        }
    }
}
