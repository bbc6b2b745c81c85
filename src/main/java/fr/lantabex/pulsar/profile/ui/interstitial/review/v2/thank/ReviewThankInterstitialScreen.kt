/*
 * Renders a thank-you interstitial for a review flow: the screen maps its state onto a loader
 * overlay and, once content is ready, shows a resolved title, a header image, three image-and-text
 * rows, a rating widget and a close button. Loading only drives the overlay, and any state other
 * than ShowContent leaves the body empty. The top-bar close action and the dock button both end in
 * onCloseClicked, while a rating is forwarded as an Int to onRateClicked. The private helpers each
 * read one fixed resource and lay it out full width with spacing16 padding.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.thank

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.TopAppBarCloseAction
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.ui.structure.UserRating
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import kotlinx.coroutines.launch

@Composable
fun ReviewThankInterstitialScreen(
    state: ReviewThankInterstitialState, onCloseClicked: () -> Unit, onRateClicked: (Int) -> Unit
) {
    // Kept across recompositions and used only to launch the top-bar close callback, whereas the
    // dock button calls onCloseClicked directly.
    val coroutineScope = rememberCoroutineScope()
    val loaderState = rememberLoaderState()
    // Runs on every recomposition, so the overlay follows the latest state: Loading shows it,
    // ShowContent hides it, and any other state leaves it as it was.
    if (state is ReviewThankInterstitialState.Loading) {
        loaderState.loading()
    } else if (state is ReviewThankInterstitialState.ShowContent) {
        loaderState.hide()
    }

    ScaffoldNeo(
        topBar = {
            TopAppBarNeo(
                title = stringResource(id = R.string.F0), actions = {
                    TopAppBarCloseAction { coroutineScope.launch { onCloseClicked() } }
                })
        }, overlay = {
            ContentLoader(loaderState = loaderState)
        }, content = {
            when (state) {
                is ReviewThankInterstitialState.ShowContent -> {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // weight(1f) gives this scrolling column all height left over after the
                        // dock, so the button stays pinned at the bottom however long the content
                        // grows.
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState())
                                .weight(1f)
                        ) {
                            // The title is a resource-factory value resolved against the current
                            // context during composition, so it can come from plain text or a
                            // resource.
                            ReviewThankInterstitialTitle(state.title.resolveString(LocalContext.current))
                            ReviewThankInterstitialImage()
                            // These three rows are fixed drawable and string pairs, independent of
                            // the state.
                            ReviewThankInterstitialContent(
                                R.drawable.c,
                                R.string.S1
                            )
                            ReviewThankInterstitialContent(
                                R.drawable.d,
                                R.string.T1
                            )
                            ReviewThankInterstitialContent(
                                R.drawable.e,
                                R.string.U1
                            )
                            // The selected rating is passed through unchanged; this screen keeps
                            // no rating state of its own.
                            UserRating(
                                onRateClick = {
                                    onRateClicked(it)
                                }, modifier = Modifier.padding(Paddings.spacing16)
                            )
                        }
                        ButtonDock {
                            buttonPrimary(
                                text = stringResource(id = R.string.v),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Paddings.spacing16)
                            ) {
                                // Unlike the top-bar action, this calls the callback synchronously
                                // on the click.
                                onCloseClicked()
                            }
                        }
                    }
                }

                else -> {
                }
            }
        })
}

/**
 * Draws a decorative image, which has no content description and so is skipped by accessibility
 * services, above a centered label; both are padded start, top and end by spacing16 with no bottom
 * padding, so stacked rows are separated only by the next row's top padding.
 */
@Composable
private fun ReviewThankInterstitialContent(@DrawableRes image: Int, @StringRes text: Int) {
    val painter = painterResource(id = image)
    Image(
        painter = painter, contentDescription = null,
        modifier = Modifier
            .padding(Paddings.spacing16, Paddings.spacing16, Paddings.spacing16)
            .fillMaxWidth()
    )

    val label = stringResource(id = text)

    Text(
        text = label, modifier = Modifier
            .padding(Paddings.spacing16, Paddings.spacing16, Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular,
        textAlign = TextAlign.Center,
    )
}

/**
 * Public so it can be reused elsewhere; it centers the given text full width in the titleMMedium
 * style.
 */
@Composable
fun ReviewThankInterstitialTitle(title: String) {
    Text(
        text = title, modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.textRegular,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMMedium,
    )
}

/**
 * Fixed header illustration, also decorative, shown between the title and the content rows.
 */
@Composable
private fun ReviewThankInterstitialImage() {
    val image = painterResource(id = R.drawable.o)
    Image(
        painter = image, contentDescription = null, modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth()
    )
}

@Preview
@Composable
private fun Preview() {
    // Uses ShowContent so the preview renders the full body rather than an empty scaffold, with
    // no-op callbacks.
    ReviewThankInterstitialScreen(ReviewThankInterstitialState.ShowContent(fromText("")), {}, {})
}
