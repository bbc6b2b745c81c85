/*
 * Lays out the carbon average content as a column. A scrollable, weighted area at the top shows
 * the globe image, and a card at the bottom holds a full-width primary button. The button only
 * invokes the callback passed in, so navigation stays with the caller.
 */
package fr.lantabex.pulsar.greencoach.ui.co2average

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.co2equivalent.components.ColumnWithIcon

@Composable
fun CarbonAverageScreen(
    modifier: Modifier = Modifier,
    onFinishButtonClicked: () -> Unit,
) {

    Column(
        modifier = modifier,
    ) {
        // weight(1F) gives this area all the height the card leaves, so the button stays at the
        // bottom while the image scrolls on a short screen.
        ColumnWithIcon(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1F)
                .padding(horizontal = Paddings.spacing16),
            content = {
                Image(
                    painter = painterResource(id = R.drawable.ic_comparaison_globe),
                    contentDescription = null
                )
            },
        )
        CardNeo(modifier = Modifier) {
            buttonPrimary(
                text = stringResource(R.string.carbon_average_finish),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Paddings.spacing16)

            ) {
                onFinishButtonClicked()
            }
        }
    }
}
