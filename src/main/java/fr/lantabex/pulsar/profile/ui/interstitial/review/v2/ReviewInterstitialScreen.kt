/*
 * Draws a review interstitial with Jetpack Compose and picks its layout from a
 * ReviewInterstitialState. ReviewInterstitialScreen wraps the page in ScaffoldNeo and sends
 * ShowContentEi and ShowContentReviewCible to their own screen composables. It also adds
 * ReviewInterstitialLoader on every composition. Both screens share the same image, centered title
 * and docked primary start button. Only their middle block differs: one shows an InfoBox, the
 * other a description with a tertiary information button. Any other state shows no content, only
 * the loader.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.InfoBoxStyle
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.buttonTertiary
import fr.lantabex.pulsar.compose.ui.InfoBox
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.stringFactoryBuilder
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * Preview of the ShowContentReviewCible branch with no-op callbacks, so it draws the InfoBox
 * layout.
 */
@Composable
fun Preview() {
    ReviewInterstitialScreen(
        state = ReviewInterstitialState.ShowContentReviewCible(fromText("")),
        onStartClicked = {},
        onInformationClicked = {}
    )
}

/**
 * Preview of the ShowContentEi branch with no-op callbacks, so it draws the description and
 * tertiary-button layout.
 */
@Composable
fun PreviewEI() {
    ReviewInterstitialScreen(
        state = ReviewInterstitialState.ShowContentEi(fromText("")),
        onStartClicked = {},
        onInformationClicked = {}
    )
}

@Composable
fun ReviewCCCibleInterstitialScreen(
    state: ReviewInterstitialState.ShowContentReviewCible,
    onStartClicked: () -> Unit,
    onInformationClicked: () -> Unit
) {
    // The outer column fills the screen and stacks the scrolling content above the ButtonDock.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives this column only the height left after the ButtonDock, and
        // verticalScroll lets long content scroll inside it, so the start button stays pinned at
        // the bottom.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            ReviewInterstitialImage()
            ReviewInterstitialTitle(stringFactoryBuilder(state.title))
            InfoBox(
                modifier = Modifier.padding(Paddings.spacing16),
                title = stringResource(R.string.review_interstitial_info_box_title),
                description = stringResource(R.string.review_interstitial_info_box_body),
                style = InfoBoxStyle.PRIMARY,
                action = stringResource(R.string.review_interstitial_info_box_action) to { onInformationClicked() }
            )
        }
        ButtonDock {
            buttonPrimary(
                text = stringResource(R.string.review_interstitial_start_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = onStartClicked
            )
        }
    }
}

/**
 * Emits two siblings: a padded column with centered description text, then a full-width tertiary
 * button. The button sits outside that column, so the caller's scrolling column lays it out
 * directly below the text.
 */
@Composable
fun ReviewEIInterstitialContent(
    onInformationClicked: () -> Unit
) {
    Column(
        Modifier
            .padding(Paddings.spacing16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.review_interstitial_ei_description),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = getTextRegular(MaterialTheme.colorScheme),
            textAlign = TextAlign.Center
        )
    }
    buttonTertiary(
        text = stringResource(R.string.review_interstitial_ei_information_button),
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        onClick = onInformationClicked
    )
}

@Composable
fun ReviewEIInterstitialScreen(
    state: ReviewInterstitialState.ShowContentEi,
    onStartClicked: () -> Unit,
    onInformationClicked: () -> Unit
) {
    // Same split as the other screen: a weighted, scrolling content column over a docked start
    // button.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            ReviewInterstitialImage()
            ReviewInterstitialTitle(stringFactoryBuilder(state.title))
            // Takes the place of the InfoBox used by the ShowContentReviewCible layout, and
            // receives the same information callback.
            ReviewEIInterstitialContent(onInformationClicked)
        }
        ButtonDock {
            buttonPrimary(
                text = stringResource(R.string.review_interstitial_start_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = onStartClicked
            )
        }
    }
}

/**
 * Full-width, padded header image shared by both layouts. A null contentDescription marks it as
 * decorative for accessibility services.
 */
@Composable
fun ReviewInterstitialImage() {
    Image(
        painter = painterResource(R.drawable.review_interstitial_image),
        contentDescription = null,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth()
    )
}

@Composable
fun ReviewInterstitialLoader(state: ReviewInterstitialState) {
    // rememberLoaderState keeps one loader state across recompositions, so the calls below update
    // that same object.
    val loaderState = rememberLoaderState()

    // Each recomposition calls loading() only for Loading and hide() for every other state, so the
    // loader follows the latest state.
    when (state is ReviewInterstitialState.Loading) {
        true -> loaderState.loading()
        else -> loaderState.hide()
    }
    ContentLoader(loaderState = loaderState)
}

@Composable
fun ReviewInterstitialScreen(
    state: ReviewInterstitialState,
    onStartClicked: () -> Unit,
    onInformationClicked: () -> Unit
) {

    ScaffoldNeo { _ ->
        if (state is ReviewInterstitialState.ShowContentEi) {
            ReviewEIInterstitialScreen(state, onStartClicked, onInformationClicked)
        } else if (state is ReviewInterstitialState.ShowContentReviewCible) {
            ReviewCCCibleInterstitialScreen(state, onStartClicked, onInformationClicked)
        }

        // Added after the content branch, so the loader is the last child emitted in the scaffold
        // content for every state.
        ReviewInterstitialLoader(state)
    }
}

/**
 * Centered, full-width, padded title in the regular text color with the medium title style.
 */
@Composable
fun ReviewInterstitialTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        color = getTextRegular(MaterialTheme.colorScheme),
        style = getTitleMMedium(MaterialTheme.typography),
        textAlign = TextAlign.Center
    )
}
