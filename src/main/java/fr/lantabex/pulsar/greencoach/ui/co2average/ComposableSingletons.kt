package fr.lantabex.pulsar.greencoach.ui.co2average

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleLMedium
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R

/**
 * Title and explanatory texts of the carbon average screen.
 */
internal val carbonAverageContent: @Composable () -> Unit = {
    Text(
        modifier = Modifier.padding(
            start = 0.dp, top = 0.dp, end = 0.dp, bottom = Paddings.spacing8
        ),
        text = stringResource(R.string.n),
        style = MaterialTheme.typography.getTitleLMedium(),
        color = MaterialTheme.colorScheme.getTextRegular(),
    )
    Text(
        modifier = Modifier.padding(
            start = 0.dp, top = 0.dp, end = 0.dp, bottom = Paddings.spacing32
        ),
        text = stringResource(R.string.l),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.getTextRegular(),
    )
    Text(
        text = stringResource(R.string.m),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.getTextRegular(),
    )
}
