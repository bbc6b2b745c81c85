/*
 * Bottom-sheet body made of a centred title above a full-width primary button that calls onRetry.
 * Both labels are string resource ids with defaults, so a caller can override either one; the
 * preview renders the defaults with a no-op callback.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.birth

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleLMedium
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profilesdk.R

@Composable
@Suppress("SpreadOperator")
fun MobileUpdateBirthBottomSheetScreen(
    @StringRes title: Int = R.string.A0,
    @StringRes retryButton: Int = R.string.J,
    onRetry: () -> Unit
) {

    // The title has 16 padding on every side; the button repeats 16 at the sides and adds 24 below
    // with none above, so the title's bottom padding alone separates them.
    Column {
        Text(
            text = stringResource(title),
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.textRegular,
            style = MaterialTheme.typography.titleLMedium,
            textAlign = TextAlign.Center
        )
        buttonPrimary(
            text = stringResource(retryButton),
            modifier = Modifier
                .padding(start = Paddings.spacing16, end = Paddings.spacing16, bottom = Paddings.spacing24)
                .fillMaxWidth(),
            onClick = { onRetry() }
        )
    }

}

@Preview
@Composable
fun PreviewBottomSheet() {
    // Only onRetry is required; both labels fall back to their defaults.
    MobileUpdateBirthBottomSheetScreen(onRetry = {})
}
