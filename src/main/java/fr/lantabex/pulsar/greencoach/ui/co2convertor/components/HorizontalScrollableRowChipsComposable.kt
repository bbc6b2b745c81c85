/*
 * Lays out a horizontally scrolling row of filter chips, one per label, each marked selected from
 * an index-keyed map and reporting its index through the click callback.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.ui.FilterChip
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

@Composable
fun HorizontalScrollableRowChips(
    data: List<String>,
    state: Map<Int, Boolean>,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(modifier) {
        // All chips sit in a single lazy item, so the whole row is composed together rather than
        // chip by chip.
        item {
            data.forEachIndexed { index, item ->
                val isSelected = state[index].orFalse()

                FilterChip(
                    text = item,
                    modifier = Modifier.padding(
                        start = if (index == 0) Paddings.spacing16 else 0.dp,
                        end = if (index == data.size - 1) Paddings.spacing16 else Paddings.spacing4,
                    ),
                    selected = isSelected,
                    enabled = true,
                    onClick = {
                        onClick(index)
                    },
                )
            }
        }
    }
}
