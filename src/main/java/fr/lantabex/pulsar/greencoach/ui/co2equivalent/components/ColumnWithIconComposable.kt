/*
 * Puts a theme-tinted icon at the top of a centred column and renders the caller's content slot
 * directly beneath it. The caller's modifier controls sizing and scrolling.
 */
package fr.lantabex.pulsar.greencoach.ui.co2equivalent.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R

@Composable
fun ColumnWithIcon(
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit = {}
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		iconFromPainter(
			painter = painterResource(R.drawable.A),
			contentDescription = null,
			modifier = Modifier
				.padding(top = Paddings.spacing32),
			tint = MaterialTheme.colorScheme.onSurface
		)

		content()
	}
}
