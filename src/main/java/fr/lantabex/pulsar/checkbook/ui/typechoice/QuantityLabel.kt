/*
 * Renders one checkbook quantity as a padded Material text inside a radio-button row. QuantityItem
 * creates a QuantityLabel for each item and calls drawQuantityText from the RadioButtonNeo
 * content, passing in that row's scope.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getBodyMRegular
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Displays the quantity in the row
 *
 * @param quantity [Int] to display
 */
internal class QuantityLabel(
    private val quantity: Int
) {
    /**
     * Draws the row's title text with [TextStyle]
     */
    @Composable
    fun drawQuantityText(
        rowScope: RowScope
    ) {
        // Shows the plain decimal form of the quantity, so 12 displays as "12", with
        // Paddings.medium applied on every side.
        Text(
            modifier = Modifier.padding(Paddings.medium),
            text = quantity.toString(),
            color = MaterialTheme.colorScheme.getTextRegular(),
            style = MaterialTheme.typography.getBodyMRegular()
        )
    }
}
