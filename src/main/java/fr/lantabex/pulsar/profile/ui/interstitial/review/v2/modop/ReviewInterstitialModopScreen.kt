/*
 * Renders a review information screen whose top bar and confirm flow depend on the review type,
 * with a scrollable body above a dock of action buttons. The screen composable keeps one local
 * flag that shows a confirmation bottom sheet. For REVIEW_CC_CIBLE the confirm action goes through
 * that sheet; for every other type it calls the confirm callback directly. The body is drawn only
 * for the ShowContent state, split between a weighted scrolling column (image, title, optional
 * description) and a button dock pinned below it. Every click is forwarded to caller-supplied
 * lambdas, and the sheet flag is the only state held here.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.modop

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.BottomSheetNeo
import fr.lantabex.pulsar.compose.ui.confirmAction
import fr.lantabex.pulsar.compose.ui.ButtonDock
import androidx.compose.material3.ExperimentalMaterial3Api
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonSecondaryOutlined
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.MajCCReviewType
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.bottomsheet.ReviewBottomSheetInterstitialScreen

/**
 * Écran affichant l'écran d'info de la revue avec le choix du mode opératoire.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewInterstitialModopScreen(
    state: ReviewInterstitialModopState,
    onTopBarClicked: () -> Unit,
    onConfirmClicked: () -> Unit,
    onContactClicked: () -> Unit,
    onRegulationClicked: () -> Unit,
    reviewType: MajCCReviewType
) {
    // Held with remember, so it survives recomposition but starts again at false when the screen
    // leaves and re-enters composition; it only becomes true through the REVIEW_CC_CIBLE confirm
    // branch.
    var showSheet by remember { mutableStateOf(false) }

    // The title uses R.string.d1 only for REVIEW_EI, and every other type, REVIEW_CC_CIBLE
    // included, gets R.string.F0; both strings are resolved on each recomposition because takeIf
    // runs after stringResource.
    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(R.string.d1).takeIf { reviewType == MajCCReviewType.REVIEW_EI }
                    ?: stringResource(R.string.F0),

                navigationIcon = {
                    if (reviewType == MajCCReviewType.REVIEW_CC_CIBLE) {
                        // Only REVIEW_CC_CIBLE gets a back arrow; for other types the navigation
                        // slot stays empty and onTopBarClicked is never invoked.
                        TopAppBarBackNavigation(onClick = { onTopBarClicked() })
                    }
                },
                actions = {
                    confirmAction(
                        onClick = {
                            if (reviewType == MajCCReviewType.REVIEW_CC_CIBLE) {
                                // For REVIEW_CC_CIBLE, confirming opens the sheet first.
                                // onConfirmClicked is then reached only through the sheet's
                                // onPositiveClicked.
                                showSheet = true
                            } else {
                                // Every type other than REVIEW_CC_CIBLE confirms in a single tap,
                                // with no sheet.
                                onConfirmClicked()
                            }
                        }
                    )
                }
            )
        }
    ) {
        // The sheet is driven only by the local flag, not by state, so it can open whatever state
        // the body is in.
        if (showSheet) {
            // Both dismissing and onNegativeClicked clear the flag, so a later confirm can open the
            // sheet again.
            BottomSheetNeo(onDismissRequest = { showSheet = false }) {
                // onPositiveClicked forwards straight to onConfirmClicked and does not change
                // showSheet itself.
                ReviewBottomSheetInterstitialScreen(
                    onPositiveClicked = onConfirmClicked,
                    onNegativeClicked = { showSheet = false }
                )
            }
        }

        // Any other state of ReviewInterstitialModopState leaves the body empty, while the top bar
        // and its confirm action stay usable.
        if (state is ReviewInterstitialModopState.ShowContent) {
            ReviewInterstitialModopContent(
                state = state,
                onContactClicked = { onContactClicked() },
                onRegulationClicked = { onRegulationClicked() }
            )
        }
    }
}

/**
 * Shares its name with the one-parameter overload further down, and the call inside the scrolling
 * column picks that overload because it passes only the state.
 */
@Composable
fun ReviewInterstitialModopContent(
    state: ReviewInterstitialModopState.ShowContent,
    onContactClicked: () -> Unit,
    onRegulationClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives this column all the height the full-size parent has left after the
        // dock, so long text scrolls while the buttons stay pinned at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            ReviewInterstitialModopImage()
            ReviewInterstitialModopTitle(state)
            // Resolves to the single-parameter overload, which draws only the description, not to
            // the enclosing function.
            ReviewInterstitialModopContent(state)
        }
        // The contact button is always shown, and the regulation button is added under it only
        // when the state asks for it.
        ButtonDock {
            buttonPrimary(
                text = stringResource(R.string.h),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = { onContactClicked() }
            )
            if (state.isRegulationVisible) {
                // Top padding is left out, so the 16 bottom padding of the primary button is the
                // only gap between the two buttons.
                buttonSecondaryOutlined(
                    text = stringResource(R.string.T2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Paddings.spacing16,
                            end = Paddings.spacing16,
                            bottom = Paddings.spacing16
                        ),
                    onClick = { onRegulationClicked() }
                )
            }
        }
    }
}

@Composable
fun ReviewInterstitialModopImage() {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(id = R.drawable.k),
        contentDescription = null,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth()
    )
}

@Composable
fun ReviewInterstitialModopTitle(state: ReviewInterstitialModopState.ShowContent) {
    // state.title is a string resource id, resolved into text here.
    Text(
        text = stringResource(state.title),
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMMedium
    )
}

@Composable
fun ReviewInterstitialModopContent(
    state: ReviewInterstitialModopState.ShowContent
) {
    // A null description draws nothing, so the title is then the last item in the scrolling
    // column.
    if (state.description != null) {
        Text(
            text = stringResource(state.description),
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.textRegular,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

// region IDE preview

@Preview
@Composable
fun Preview() {
    // Uses the default ShowContent values; all three previews pass REVIEW_CC_CIBLE, so each shows
    // the back arrow, the F0 title and the sheet-first confirm path.
    ReviewInterstitialModopScreen(
        state = ReviewInterstitialModopState.ShowContent(),
        onTopBarClicked = {},
        onConfirmClicked = {},
        onContactClicked = {},
        onRegulationClicked = {},
        reviewType = MajCCReviewType.REVIEW_CC_CIBLE
    )
}

@Preview
@Composable
fun PreviewMinor() {
    // Sets every content field, including isRegulationVisible, so this preview also shows the
    // outlined regulation button.
    ReviewInterstitialModopScreen(
        state = ReviewInterstitialModopState.ShowContent(
            title = R.string.y0,
            description = R.string.x0,
            isRegulationVisible = true,
        ),
        onTopBarClicked = {},
        onConfirmClicked = {},
        onContactClicked = {},
        onRegulationClicked = {},
        reviewType = MajCCReviewType.REVIEW_CC_CIBLE
    )
}

@Preview
@Composable
fun PreviewReviewEi() {
    // Only the description is set here; title and isRegulationVisible keep their ShowContent
    // defaults.
    ReviewInterstitialModopScreen(
        state = ReviewInterstitialModopState.ShowContent(
            description = R.string.x0
        ),
        onTopBarClicked = {},
        onConfirmClicked = {},
        onContactClicked = {},
        onRegulationClicked = {},
        reviewType = MajCCReviewType.REVIEW_CC_CIBLE
    )
}

// endregion
