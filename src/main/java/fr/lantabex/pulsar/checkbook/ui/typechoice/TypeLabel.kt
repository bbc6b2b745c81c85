/*
 * Renders a CheckbookFormatType's label as one padded Material text inside a selectable row. It
 * uses the same color, typography and padding as QuantityLabel.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getBodyMRegular
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Displays the type's name in the row
 *
 * @param type [CheckbookFormatType] to display
 */
internal class TypeLabel(
    private val type: CheckbookFormatType
) {
    /**
     * Draws the row's title text with [TextStyle]
     */
    @Composable
    fun drawTypeLabel(
        rowScope: RowScope
    ) {
        // The text comes straight from type.label, not from type.code, which TypeSelectAction
        // stores as the selection. Two types with equal labels therefore look identical here.
        Text(
            modifier = Modifier.padding(Paddings.medium),
            text = type.label,
            color = MaterialTheme.colorScheme.getTextRegular(),
            style = MaterialTheme.typography.getBodyMRegular()
        )
    }
}
