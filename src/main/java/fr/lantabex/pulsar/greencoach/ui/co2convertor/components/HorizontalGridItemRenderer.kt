/*
 * Renders one lazy-grid cell as an empty card of fixed size with spacing4 padding around it.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorActivity

@Composable
fun LazyGridItemScope.renderGridItem(index: Int) {
    EmptyCardItem(
        modifier = Modifier
            .padding(Paddings.spacing4)
            .size(ConvertorActivity.SMALL_WIDTH, ConvertorActivity.LARGE_WIDTH)
    )
}
