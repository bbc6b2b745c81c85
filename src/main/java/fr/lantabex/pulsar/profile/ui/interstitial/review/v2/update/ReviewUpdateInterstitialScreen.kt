/*
 * Renders a review screen for a personal-details state, made of a top bar, a scrollable list of
 * detail cards and a bottom primary button. A local showSheet flag controls a confirmation bottom
 * sheet that sits above the content. The top bar's confirm action and the bottom button both use
 * the reviewUploaded list in the same way: if it holds any entry they call onDoneClicked,
 * otherwise they open the sheet. Detail cards and the button appear only when the state is
 * ShowUpdatePersonal; any other state shows only the top bar.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.ui.BottomSheetNeo
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.confirmAction
import androidx.compose.material3.ExperimentalMaterial3Api
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.detailedItem
import fr.lantabex.pulsar.compose.ui.simpleItem
import fr.lantabex.pulsar.compose.ui.successLabel
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.ReviewEntity
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.bottomsheet.ReviewBottomSheetInterstitialScreen
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState.ShowUpdatePersonal
import fr.lantabex.pulsar.profile.ui.model.ReviewType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ReviewUpdateInterstitialScreen(
    state: ReviewConfirmationInterstitialState,
    onDoneClicked: () -> Unit,
    onTopBarClicked: () -> Unit,
    onUpdateClicked: (type: ReviewType) -> Unit,
    onConfirmClicked: () -> Unit,
    onBottomSheetShown: () -> Unit,
) {

    // The flag is kept with remember, so it lasts across recompositions but is reset when this
    // composable leaves the composition.
    var showSheet by remember { mutableStateOf(false) }
    // The smart cast inside the && makes reviewUploaded readable here; for any other state this is
    // false.
    val isUploaded = state is ShowUpdatePersonal && state.reviewUploaded.isNotEmpty()
    val isReviewEi = state is ShowUpdatePersonal && state.isReviewEi
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(id = R.string.F0),
                navigationIcon = {
                    if (isUploaded || isReviewEi) {
                        // The back icon appears only if something is uploaded or the review is EI;
                        // with an empty list and isReviewEi false there is no back navigation.
                        TopAppBarBackNavigation {
                            onTopBarClicked()
                        }
                    }
                },
                actions = {
                    confirmAction {
                        // Unlike the bottom button path, this opens the sheet by setting the flag
                        // directly and does not call onBottomSheetShown.
                        if (isUploaded) onDoneClicked() else showSheet = true
                    }
                },
            )
        },
        content = {
            if (showSheet) {
                // Dismissing clears the flag, which removes the sheet on the next recomposition
                // because it is emitted only while showSheet is true.
                BottomSheetNeo(onDismissRequest = {
                    showSheet = false
                }) {
                    // The negative choice only closes the sheet locally; the positive choice is
                    // passed to onConfirmClicked and does not clear showSheet here.
                    ReviewBottomSheetInterstitialScreen(
                        onPositiveClicked = onConfirmClicked,
                        onNegativeClicked = { showSheet = false },
                    )
                }
            }
            if (state is ShowUpdatePersonal) {
                // The wrapped callback opens the sheet and notifies the caller in one step, so the
                // button path both shows the sheet and reports it.
                ReviewUpdateInterstitialContent(
                    state, onDoneClicked, { onUpdateClicked(it) }, onBottomSheetShown = {
                        showSheet = true
                        onBottomSheetShown()
                    }
                )
            }
        },
    )
}

@Composable
internal fun ReviewUpdateInterstitialContent(
    state: ShowUpdatePersonal,
    onDoneClicked: () -> Unit,
    onUpdateClicked: (type: ReviewType) -> Unit,
    onBottomSheetShown: () -> Unit,
) {
    val informations = state.informations
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) lets this scrolling column fill the height left over, which keeps the button
        // Container pinned below it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
        ) {
            // The heading switches as soon as reviewUploaded holds at least one type.
            if (state.reviewUploaded.isNotEmpty()) {
                ReviewUpdateInterstitialTitle(title = stringResource(id = R.string.Z1))
            } else {
                ReviewUpdateInterstitialTitle(title = stringResource(id = R.string.Y1))
            }
            // Each card is marked uploaded when its ReviewType is in reviewUploaded; a duplicate
            // entry has the same effect as a single one.
            ReviewUpdateInterstitialDetail(
                title = stringResource(id = R.string.S0),
                details = informations.address,
                uploaded = state.reviewUploaded.contains(ReviewType.ADDRESS),
                onUpdateClicked = { onUpdateClicked(ReviewType.ADDRESS) },
            )
            ReviewUpdateInterstitialDetail(
                title = stringResource(id = R.string.H1),
                details = informations.pay,
                uploaded = state.reviewUploaded.contains(ReviewType.PAY),
                onUpdateClicked = { onUpdateClicked(ReviewType.PAY) },
            )
            // The job card is hidden for EI reviews. In the preview, isReviewEi is true, so only
            // the address and pay cards show.
            ReviewUpdateInterstitialDetail(
                title = stringResource(id = R.string.z1),
                details = informations.job,
                isVisible = !state.isReviewEi,
                uploaded = state.reviewUploaded.contains(ReviewType.JOB),
                onUpdateClicked = { onUpdateClicked(ReviewType.JOB) },
            )
        }

        Container {
            buttonPrimary(
                text = stringResource(id = R.string.n1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.spacing16,
                        end = Paddings.spacing16,
                        top = Paddings.spacing16,
                        bottom = Paddings.spacing8
                    ),
            ) {
                // This uses the same rule as the top bar confirm action: any uploaded entry
                // finishes, and an empty list asks for confirmation through the sheet.
                if (state.reviewUploaded.isNotEmpty()) {
                    onDoneClicked()
                } else {
                    onBottomSheetShown()
                }
            }
        }
    }
}

/**
 * Shows one card for a detail. An uploaded card has its title and a success label but no click
 * handler, while a pending card shows the details and can be clicked to request an update.
 */
@Composable
internal fun ReviewUpdateInterstitialDetail(
    title: String,
    details: String,
    isVisible: Boolean = true,
    uploaded: Boolean = false,
    onUpdateClicked: () -> Unit,
) {
    // When the card is not visible nothing is emitted, including no padding, so hidden cards leave
    // no gap.
    if (isVisible) {
        CardNeo(modifier = Modifier
            .fillMaxWidth()
            .padding(Paddings.spacing8)) {
            if (uploaded) {
                simpleItem(title = title)
                successLabel(
                    text = stringResource(id = R.string.l0), modifier = Modifier
                        .padding(
                            start = Paddings.spacing16, end = Paddings.spacing16,
                            bottom = Paddings.spacing8
                        )
                )
            } else {
                // Only this branch forwards clicks, so a detail cannot be requested again once it
                // is marked uploaded.
                detailedItem(
                    headline = title,
                    supporting = details,
                    onClick = { onUpdateClicked() }
                )
            }
        }
    }
}

/**
 * Section heading that fills the width, with start-aligned themed text and 16 padding on all
 * sides.
 */
@Composable
internal fun ReviewUpdateInterstitialTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.getTextRegular(),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.getTitleMMedium(),
    )
}

// region Previews
@Composable
@Preview
@PreviewLightDark
internal fun Preview() {
    // With an empty upload list and isReviewEi true, the preview shows the Y1 heading, a back
    // icon, no job card, and a button that opens the sheet.
    ReviewUpdateInterstitialScreen(
        state = ShowUpdatePersonal(
            informations = ReviewEntity(
                address = "10 Avenue Exemple 00000 EXEMPLEVILLE",
                country = "France",
                pay = "Entre 1 501 et 3 000 € nets/mois",
                job = "Employes de commerce",
            ), reviewUploaded = mutableListOf<ReviewType>(), isReviewEi = true
        ),
        {}, {}, {}, {}, {}
    )
}
// endregion
