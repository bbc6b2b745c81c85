/*
 * Lays out a column whose upper part scrolls and fills the leftover height, with a full-width
 * primary button pinned beneath it. The button's click goes straight to the caller's
 * onFinishButtonClicked. The only state the screen keeps is the remembered scroll position.
 */
package fr.lantabex.pulsar.greencoach.ui.co2equivalent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.co2equivalent.components.ColumnWithIcon

@Composable
fun EquivalentScreen(
	modifier: Modifier = Modifier,
	onFinishButtonClicked: () -> Unit
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		ColumnWithIcon(
			modifier = Modifier
				.verticalScroll(rememberScrollState())
				.weight(1f)
				.padding(horizontal = Paddings.spacing16),
			content = {}
		)

		container {
			buttonPrimary(
				text = stringResource(R.string.Z),
				modifier = Modifier
					.fillMaxWidth()
					.padding(
						start = Paddings.spacing16,
						end = Paddings.spacing16,
						top = Paddings.spacing16,
						bottom = Paddings.spacing8
					),
				onClick = onFinishButtonClicked
			)
		}
	}
}
