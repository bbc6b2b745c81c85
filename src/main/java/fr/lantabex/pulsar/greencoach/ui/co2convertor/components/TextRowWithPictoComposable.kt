/*
 * Draws a tappable row of a label and a trailing picto icon, where one index picks both the label
 * and the view-model action. getRowLabel and handleRowClick share the mapping 0 to carbon
 * modifier, 1 to goal and 2 to average, so they must stay in step; for index 1 the row shows the
 * goal string and a tap calls onGoalClicked.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.theme.iconTint
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorViewModel

@Composable
internal fun TextRowWithPicto(modifier: Modifier = Modifier, index: Int, viewModel: ConvertorViewModel) {
    Row(
        modifier = modifier
            .clickable {
                handleRowClick(index, viewModel)
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(id = getRowLabel(index)),
            modifier = Modifier
                .weight(1f, false)
                .padding(end = Paddings.spacing8),
            color = MaterialTheme.colorScheme.textRegular,
        )

        iconFromPainter(
            painterResource(id = R.drawable.ic_row_picto),
            null,
            modifier = Modifier
                .size(Sizes.size24),
            tint = MaterialTheme.colorScheme.iconTint,
        )
    }
}

internal fun handleRowClick(index: Int, viewModel: ConvertorViewModel) {
    // An index outside 0 to 2 matches no branch, so the tap does nothing.
    when (index) {
        0 -> viewModel.onCarbonModifierClicked()
        1 -> viewModel.onGoalClicked()
        2 -> viewModel.onAverageClicked()
    }
}

fun getRowLabel(index: Int): Int =
    when (index) {
        0 -> R.string.convertor_carbon_modifier
        1 -> R.string.convertor_goal
        2 -> R.string.convertor_average
        else -> 0
    }
