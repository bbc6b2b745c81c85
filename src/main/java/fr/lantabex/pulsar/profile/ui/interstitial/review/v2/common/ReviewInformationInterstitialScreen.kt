/*
 * Renders a review interstitial that shows an image, a title, a description wrapped around one
 * highlighted piece of information, and a continue button pinned at the bottom. The screen wraps
 * the body in a scaffold with an optional top bar and picks the body from the review type. JOB and
 * PAY go straight to the shared content. ADDRESS wraps the same content so that continue first
 * opens a confirmation bottom sheet. Any other type leaves the body empty. The shared content
 * hides itself while a full loading state is active, and the loader composable always runs to turn
 * the loader state into a global content loader or an action toaster.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.common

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.bodyMBold
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.ActionLoader
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.BottomSheetNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarCloseAction
import androidx.compose.material3.ExperimentalMaterial3Api
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.bottomsheet.ReviewBottomSheetInterstitialScreen
import fr.lantabex.pulsar.profile.ui.model.ReviewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Entry point for the interstitial. appbarTitle is a string resource id, resolved only when
 * showTitle is true, and onContinueClicked is the action that ends the interstitial.
 */
@Composable
fun ReviewInformationInterstitialScreen(
    appbarTitle: Int,
    showTitle: Boolean,
    state: ReviewInformationInterstitialState.ShowContent,
    onTopBarCloseClicked: () -> Unit,
    onContinueClicked: () -> Unit,
) {
    // The scaffold's content padding parameter is ignored with an underscore, so the body is laid
    // out without scaffold insets.
    ScaffoldNeo(
        topBar = {
            if (showTitle) {
                // Built only when showTitle is true; otherwise the top bar slot composes nothing
                // and there is no close action.
                TopAppBarNeo(
                    title = stringResource(id = appbarTitle),
                    navigationIcon = {
                        TopAppBarCloseAction(onClick = onTopBarCloseClicked)
                    },
                )
            }
        },
        content = { _ ->
            when (state.reviewType) {
                // JOB and PAY pass onContinueClicked through unchanged, so pressing continue calls
                // it immediately.
                ReviewType.JOB, ReviewType.PAY -> ReviewInformationInterstitialContent(state, onContinueClicked)
                // ADDRESS routes through the sheet wrapper, where onContinueClicked is only called
                // after the sheet's positive action.
                ReviewType.ADDRESS -> ReviewBottomSheetInterstitialContent(state, onContinueClicked)
                else -> Unit
            }
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewBottomSheetInterstitialContent(
    state: ReviewInformationInterstitialState.ShowContent,
    onContinueClicked: () -> Unit
) {
    // Remembered local flag that starts false, so the sheet is closed on first composition. It
    // goes back to false if this composable leaves composition.
    var showSheet by remember {
        mutableStateOf(false)
    }
    if (showSheet) {
        // Dismissing the sheet, for example by swiping it away, only closes it and does not
        // continue the flow.
        BottomSheetNeo(
            onDismissRequest = { showSheet = false }
        ) {
            // The positive action closes the sheet before calling onContinueClicked. The negative
            // action only closes it, leaving the user on the interstitial.
            ReviewBottomSheetInterstitialScreen(
                title = R.string.V0,
                description = R.string.U0,
                positiveButton = R.string.B,
                onPositiveClicked = {
                    showSheet = false
                    onContinueClicked()
                },
                onNegativeClicked = { showSheet = false }
            )
        }
    }
    // The continue button first opens the sheet; the sheet's own action continues the flow.
    ReviewInformationInterstitialContent(
        state = state,
        onContinueClicked = { showSheet = true }
    )
}

@Composable
fun ReviewInformationInterstitialContent(
    state: ReviewInformationInterstitialState.ShowContent,
    onContinueClicked: () -> Unit,
) {
    // Under Loading the whole body, button included, is skipped so only the global loader shows.
    // Every other loader value keeps the content visible, with any toaster drawn over it.
    if (state.loader != ReviewInformationInterstitialStateLoader.Loading) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // weight(1f) gives this scrolling column all the height left after the button dock.
            // Long text scrolls while the button stays at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                ReviewInformationInterstitialImage()
                // Every branch passes the same title and information and differs only in the
                // description strings around them. A type outside these three shows the image with
                // no text.
                when (state.reviewType) {
                    ReviewType.PAY -> {
                        ReviewInformationInterstitialTextContent(
                            descriptionStart = R.string.J1,
                            descriptionEnd = R.string.I1,
                            title = state.title.resolveString(LocalContext.current),
                            information = state.information
                        )
                    }

                    ReviewType.ADDRESS -> {
                        ReviewInformationInterstitialTextContent(
                            descriptionStart = R.string.Z0,
                            descriptionEnd = R.string.Y0,
                            title = state.title.resolveString(LocalContext.current),
                            information = state.information
                        )
                    }

                    ReviewType.JOB -> {
                        ReviewInformationInterstitialTextContent(
                            descriptionStart = R.string.B1,
                            descriptionEnd = R.string.A1,
                            title = state.title.resolveString(LocalContext.current),
                            information = state.information
                        )
                    }

                    else -> Unit
                }
            }
            ButtonDock {
                buttonPrimary(
                    text = stringResource(id = R.string.w),
                    modifier = Modifier.fillMaxWidth()
                        .padding(Paddings.spacing16),
                    onClick = onContinueClicked
                )
            }
        }
    }
    // Called outside the visibility check so it runs in every loader state, including Loading,
    // where it is the only thing shown.
    ReviewInformationInterstitialLoader(state = state.loader)
}

@Composable
fun ReviewInformationInterstitialImage() {
    // contentDescription is null, so accessibility services treat the image as decorative.
    Image(
        painter = painterResource(id = R.drawable.n),
        contentDescription = null,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth()
    )
}

/**
 * Lays out four texts in order: a centred title, the opening description, the information in bold,
 * and the closing description.
 */
@Composable
fun ReviewInformationInterstitialTextContent(
    descriptionStart: Int,
    descriptionEnd: Int,
    title: String,
    information: String,
) {
    Text(
        text = title,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMMedium
    )
    // Top padding but no bottom padding, so the bold information line sits directly under this
    // text.
    Text(
        text = stringResource(id = descriptionStart),
        modifier = Modifier
            .padding(
                start = Paddings.spacing16,
                top = Paddings.spacing16,
                end = Paddings.spacing16
            )
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular
    )
    // information is passed as the format argument of the R.string.y1 resource rather than shown
    // as is.
    Text(
        text = stringResource(R.string.y1, information),
        modifier = Modifier
            .padding(horizontal = Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular,
        style = MaterialTheme.typography.bodyMBold
    )
    Text(
        text = stringResource(id = descriptionEnd),
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular
    )
}


@Composable
internal fun ReviewInformationInterstitialLoader(state: ReviewInformationInterstitialStateLoader) {
    // Two independent remembered loader states: this one drives the action toaster and the next
    // drives the full content loader.
    val actionLoaderState = rememberLoaderState()
    val globalLoaderState = rememberLoaderState()
    // Each branch touches only one of the two states, so the other keeps whatever value it was
    // last given. For example, going from ToasterLoading to LoadingHide hides the global loader
    // but leaves the toaster state untouched.
    when (state) {
        ReviewInformationInterstitialStateLoader.Loading -> globalLoaderState.loading()
        ReviewInformationInterstitialStateLoader.ToasterLoading -> actionLoaderState.loading()
        is ReviewInformationInterstitialStateLoader.ToasterError -> actionLoaderState.error()
        ReviewInformationInterstitialStateLoader.ToasterHide -> actionLoaderState.hide()
        ReviewInformationInterstitialStateLoader.LoadingHide -> globalLoaderState.hide()
    }
    // Both loaders are composed on every pass, and their remembered states decide what each one
    // displays.
    ContentLoader(globalLoaderState)
    ActionLoader(actionLoaderState)
}

/**
 * Preview with ToasterHide, so the content shows with a hidden action loader.
 */
@Preview
@Composable
fun PreviewJob() {
    ReviewInformationInterstitialScreen(
        appbarTitle = R.string.F0,
        showTitle = true,
        state = ReviewInformationInterstitialState.ShowContent(
            title = fromResources(R.string.D1),
            information = "10 Rue de l'Exemple 00000 Exempleville",
            reviewType = ReviewType.ADDRESS,
            loader = ReviewInformationInterstitialStateLoader.ToasterHide
        ),
        onTopBarCloseClicked = {},
        onContinueClicked = {}
    )
}

/**
 * Preview of the ADDRESS path with ToasterLoading, showing content plus the action loader.
 * Continue would open the bottom sheet here.
 */
@Preview
@Composable
fun PreviewAddress() {
    ReviewInformationInterstitialScreen(
        appbarTitle = R.string.T0,
        showTitle = true,
        state = ReviewInformationInterstitialState.ShowContent(
            title = fromResources(R.string.b1),
            information = "10 Rue de l'Exemple 00000 Exempleville",
            reviewType = ReviewType.ADDRESS,
            loader = ReviewInformationInterstitialStateLoader.ToasterLoading
        ),
        onTopBarCloseClicked = {},
        onContinueClicked = {}
    )
}

/**
 * Preview of the PAY path, where continue calls onContinueClicked directly, with the action loader
 * in its loading state.
 */
@Preview
@Composable
fun PreviewPay() {
    ReviewInformationInterstitialScreen(
        appbarTitle = R.string.F0,
        showTitle = true,
        state = ReviewInformationInterstitialState.ShowContent(
            title = fromResources(R.string.L1),
            information = "Entre 3000 et 5000 euros nets/mois",
            reviewType = ReviewType.PAY,
            loader = ReviewInformationInterstitialStateLoader.ToasterLoading
        ),
        onTopBarCloseClicked = {},
        onContinueClicked = {}
    )
}
