/*
 * Builds the radio-button rows of a checkbook type chooser inside a lazy list, one row per
 * orderable format type from the content state. The chosen label lives in a shared
 * MutableState<String> that each row compares against its own type's label and hands to its click
 * handler.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.ui.RadioButton
import fr.lantabex.pulsar.compose.utils.Paddings

class AlertDialogCheckbookTypeList(
    private val state: CheckbookTypeChoiceState.ShowContent,
    private val checkbookTypeSelected: MutableState<String>
) {
    @SuppressLint("ComposableNaming")
    fun LazyListScope.populateList() {
        // Selection is matched by label, so two types sharing a label would both show as selected.
        items(
            items = state.checkbooksTypeOrderable,
            itemContent = { type ->
                RadioButton(
                    selected = checkbookTypeSelected.value == type.label,
                    onClick = remember(checkbookTypeSelected, type) {
                        // Remembered per state-and-type pair, so recomposition reuses the same
                        // handler until either key changes.
                        CheckbookTypeItemClick(type, checkbookTypeSelected)
                    },
                    modifier = Modifier.padding(top = Paddings.itemSpacing),
                    label = { drawTypeLabel(checkbookTypeFormat = type) }
                )
            }
        )
    }
}
