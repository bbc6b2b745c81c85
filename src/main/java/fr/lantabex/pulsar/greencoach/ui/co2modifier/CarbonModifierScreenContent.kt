/*
 * Shows the carbon modifier screen's title and description. The title uses the theme's medium
 * large title style, with bottom padding of Paddings.spacing8 to separate it from the description.
 * Both texts use the theme's regular text colour. The two Text calls sit in no layout of their
 * own, so the caller's layout decides where they go.
 */
package fr.lantabex.pulsar.greencoach.ui.co2modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleLMedium
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R

@Composable
fun content() {
    Text(
        modifier = Modifier.padding(bottom = Paddings.spacing8),
        text = stringResource(id = R.string.carbon_modifier_title),
        color = MaterialTheme.colorScheme.getTextRegular(),
        style = MaterialTheme.typography.getTitleLMedium(),
    )
    // No style is passed, so the description takes the surrounding default text style and is
    // centred.
    Text(
        textAlign = TextAlign.Center,
        text = stringResource(id = R.string.carbon_modifier_description),
        color = MaterialTheme.colorScheme.getTextRegular(),
    )
}
