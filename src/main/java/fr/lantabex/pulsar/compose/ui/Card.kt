/*
 * Wraps the Material 3 ElevatedCard in a composable that applies the caller's modifier and colors
 * and renders the given content inside it. The container color defaults to the theme's surface
 * color. A preview stacks four identical instances in a column.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * The modifier has no default, so every caller must pass one. The default colors are read from
 * MaterialTheme at call time, so they follow the active theme.
 */
@Composable
fun CardNeo(
    modifier: Modifier,
    colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    content: @Composable () -> Unit
) {
    ElevatedCard(
        modifier = modifier,
        colors = colors
    ) {
        // Content is a plain lambda and gets no ColumnScope from the card, so callers lay out
        // their own children, as the preview does with Column.
        content()
    }
}

@Preview
@Composable
fun CardNeoPreview() {
    Column {
        // The padding comes after fillMaxWidth and before the card's own drawing, so it acts as an
        // outer margin around a full-width card.
        CardNeo(modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.spacing24)) {
            Column {
                Text(text = "Mon cardNeo")
            }
        }
        CardNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing24)
        ) {
            Column {
                Text(text = "Mon cardNeo")
            }
        }
        CardNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing24)
        ) {
            Column {
                Text(text = "Mon cardNeo")
            }
        }
        CardNeo(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Paddings.spacing24)
        ) {
            Column {
                Text(text = "Mon cardNeo")
            }
        }
    }
}
