/*
 * Shows a review prompt as a vertical stack with a centered title, a centered description, a
 * primary button and a tertiary button. All four texts come from string resource ids that have
 * defaults, so a caller only has to pass the two click callbacks. Each button forwards its click
 * to the matching callback.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.bottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonTertiary
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profile.R

@Preview
@Composable
fun Preview() {
    // The trailing lambda is onNegativeClicked, and both callbacks are empty, so tapping either
    // button in the preview does nothing.
    ReviewBottomSheetInterstitialScreen(onPositiveClicked = { }) {

    }
}

@Composable
fun ReviewBottomSheetInterstitialScreen(
    @StringRes title: Int = R.string.review_bottom_sheet_title,
    @StringRes description: Int = R.string.review_bottom_sheet_description,
    @StringRes positiveButton: Int = R.string.review_bottom_sheet_positive_button,
    @StringRes negativeButton: Int = R.string.review_bottom_sheet_negative_button,
    onPositiveClicked: (() -> Unit),
    onNegativeClicked: (() -> Unit),
) {
    // Every child fills the width, so Alignment.Start has no visible effect, and the centering
    // comes from TextAlign.Center instead.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(id = title),
            Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMMedium,
        )

        // No style is passed here, so the description uses the ambient text style rather than the
        // title's titleMMedium.
        Text(
            stringResource(id = description),
            Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
        )

        // Only horizontal padding is applied, so any vertical space between the buttons comes from
        // buttonPrimary and buttonTertiary themselves.
        buttonPrimary(
            stringResource(id = positiveButton),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.spacing16),
            onClick = { onPositiveClicked() }
        )

        buttonTertiary(
            stringResource(id = negativeButton),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Paddings.spacing16),
            onClick = { onNegativeClicked() }
        )
    }
}
