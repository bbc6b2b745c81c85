/*
 * Draws the success header of the forgot-credentials flow: a success icon stacked above a centred
 * title in a top-aligned column. The icon and the title use the same side and top paddings, so
 * their edges line up. A preview renders the header inside Container.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes
import fr.lantabex.pulsar.login.R

@Composable
fun ForgotCredentialsHeaderSuccessScreen() {

    // Children are centred horizontally, and Arrangement.Top keeps them packed at the top instead
    // of spread over the column's height.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative: a null contentDescription keeps it out of accessibility
        // services, and the title below carries the meaning.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                )
                .size(Sizes.size80),
            painter = painterResource(R.drawable.ic_success),
            contentDescription = null,
        )
        // The title spans the full width, and TextAlign.Center centres each of its lines under the
        // icon.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                ),
            text = stringResource(id = R.string.forgot_credentials_success_title),
            style = getTitleMMedium(MaterialTheme.typography),
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // The lambda's argument from Container is ignored, so the header is drawn without applying it.
    Container { _ ->
        ForgotCredentialsHeaderSuccessScreen()
    }
}
