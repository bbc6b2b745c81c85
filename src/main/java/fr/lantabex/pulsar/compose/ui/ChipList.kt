package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.google.accompanist.flowlayout.FlowRow

import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * This component allows to display a list of [data] in a row that can be [FlowRow] in case the
 * components do not fit in a row because of their size or quantity.
 * Each chip supports having a multi or single [state] controlled outside the component.
 *
 * @param data data to display in the list
 * @param state contains the state of each chip indexed by the index of the element they represent,
 * [true] for selected, [false] for non-selected
 * @param modifier [Modifier] of the composable
 * @param onClick lambda with the index of the element clicked as parameter on click
 */
@Composable
fun FlexRowChips(
    data: List<String>,
    state: Map<Int, Boolean>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = Paddings.spacing8,
        crossAxisSpacing = Paddings.spacing4,
    ) {
        // Selection is keyed by position, not by label. Inserting into or reordering data shifts
        // which chips show as selected.
        data.forEachIndexed { index, item ->
            val selected = state[index] ?: false
            FilterChip(
                text = item,
                enabled = true,
                selected = selected,
                onClick = { onClick(index) },
            )
        }
    }
}

// /************************ PREVIEW ************************/

@Preview
@Composable
private fun FlexRowChipsPreview() {
    PreviewContainer {
        val labels = listOf("Alex Martin", "Acme", "Sam Durand", "Globex", "Initech")
        val state = rememberFlexRowChipsState()
        val unselect = stringResource(id = R.string.unselect_all)
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                // onClick is empty here, so no chip becomes selected in the preview.
                FlexRowChips(
                    data = labels,
                    state = state,
                    onClick = {},
                )
                // Clearing the map deselects every chip, since missing keys read as false.
                FilterChip(text = unselect, selected = false, enabled = true, onClick = { state.clear() })
            }
        }
    }
}

/**
 * Creates a [MutableMap] associating an [Int] with a [Boolean] that will store the [MutableState]
 * of each component according to the [Int] that will represent their position in the list at rendering.
 *
 * @return the [SnapshotStateMap] used to be given as state parameter to [FlexRowChips]
 */
@Composable
fun rememberFlexRowChipsState(): SnapshotStateMap<Int, Boolean> = remember { mutableStateMapOf() }
