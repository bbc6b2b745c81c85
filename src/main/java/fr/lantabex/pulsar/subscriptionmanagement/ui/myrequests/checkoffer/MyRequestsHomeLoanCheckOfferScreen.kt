/*
 * Renders a home-loan offer-check screen from a state: either a scrollable list of offers with a
 * close button, or a shimmering skeleton of the same layout while loading.
 * HomeLoanCheckOfferScreen picks the branch, and DisplayCheckOffers builds one HorizontalItem per
 * entry of state.checkOffers. Each item passes its documentId up through onOfferClicked, and the
 * close button calls onClickCloseButton. The skeleton uses the setShimmering modifier to cover
 * placeholder text, rows and button.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.ui.PreviewContainer
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.CheckOffer

@Composable
internal fun HomeLoanCheckOfferScreen(
    state: MyRequestsHomeLoanCheckOfferState,
    onOfferClicked: (String) -> Unit,
    onClickCloseButton: () -> Unit,
) {
    // The `is` check smart-casts state, so it can be passed as the DisplayCheckOffers subtype; a
    // state matching neither branch composes nothing.
    if (state is MyRequestsHomeLoanCheckOfferState.DisplayCheckOffers) {
        DisplayCheckOffers(
            state = state,
            onOfferClicked = onOfferClicked,
            onClickCloseButton = onClickCloseButton
        )
    } else if (state == MyRequestsHomeLoanCheckOfferState.Shimmering) {
        DisplayShimmering()
    }
}

@Composable
private fun DisplayCheckOffers(
    state: MyRequestsHomeLoanCheckOfferState.DisplayCheckOffers,
    onOfferClicked: (String) -> Unit,
    onClickCloseButton: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the list only the height left after the button container, so the button
        // stays at the bottom while the offers scroll above it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // The header is the first lazy item, so it scrolls away together with the offers
            // instead of staying fixed.
            item {
                Text(
                    text = stringResource(R.string.g),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Paddings.spacing16,
                            top = Paddings.spacing24,
                            end = Paddings.spacing16,
                            bottom = Paddings.spacing64
                        ),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
            }
            // One row per offer in list order; an empty list leaves only the header and the
            // trailing spacer.
            items(state.checkOffers) { checkOffer ->
                HorizontalItem(checkOffer, onOfferClicked)
            }
            item {
                Spacer(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        container {
            // The lambda forwards the tap to onClickCloseButton with no arguments; the parent
            // decides what closing means.
            buttonPrimary(
                text = stringResource(id = R.string.t),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Paddings.spacing16),
                onClick = { onClickCloseButton() }
            )
        }
    }
}

@Composable
private fun DisplayShimmering() {
    // Mirrors the loaded layout (header, rows, button) so content does not jump much when the real
    // offers replace it.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // maxLines = 1 keeps the placeholder header to a single line's height, since its text is
        // hidden under the shimmer anyway.
        Text(
            text = stringResource(R.string.P),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing64
                )
                .setShimmering(true),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        // Always four placeholder rows, whatever number of offers later loads.
        HorizontalItemShimmering()
        HorizontalItemShimmering()
        HorizontalItemShimmering()
        HorizontalItemShimmering()
        // weight(1f) takes whatever height the Column has left, pushing the button container below
        // the rows.
        Spacer(
            modifier = Modifier.weight(1f),
        )
        container {
            // onClick is empty, so tapping the shimmering button does nothing while loading.
            buttonPrimary(
                text = stringResource(id = R.string.t),
                onClick = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .setShimmering(true)
            )
        }
    }
}

@Composable
private fun HorizontalItem(
    checkOffer: CheckOffer,
    onOfferClicked: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Paddings.spacing16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxWidth(0.8f) reserves the remaining fifth of the row for the icon, and maxLines =
        // 2 caps long labels.
        Text(
            text = checkOffer.label,
            modifier = Modifier
                .padding(start = Paddings.spacing16)
                .fillMaxWidth(0.8f),
            maxLines = 2
        )
        // Only the icon is clickable, not the whole row; it reports the offer's documentId, not
        // its label.
        iconFromPainter(
            painter = painterResource(R.drawable.d),
            contentDescription = null,
            modifier = Modifier
                .padding(end = Paddings.spacing16)
                .clickable { onOfferClicked(checkOffer.documentId) },
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
    // A divider follows every row, inset by the same 16 padding as the text so it lines up with
    // the label.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Paddings.spacing16)
    )
}

@Composable
private fun HorizontalItemShimmering() {
    // Vertical padding here is 8 instead of the real rows' 16, so skeleton rows are shorter than
    // loaded ones.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Paddings.spacing8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.g1),
            modifier = Modifier
                .padding(start = Paddings.spacing16)
                .fillMaxWidth(0.8f)
                .setShimmering(true)
        )
        // clip comes before padding, so the circle is cut from bounds that still include the end
        // padding; no click handler is set.
        iconFromPainter(
            painter = painterResource(R.drawable.d),
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .padding(end = Paddings.spacing16)
                .setShimmering(true)
        )
    }
}

/**
 * Previews only the header text and a spacer, not the offer rows or the button.
 */
@Composable
@Preview
fun Preview() {
    PreviewContainer {
        Column {
            Text(
                text = stringResource(R.string.g),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Paddings.spacing16,
                        top = Paddings.spacing24,
                        end = Paddings.spacing16,
                        bottom = Paddings.spacing64
                    ),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// Overlays a shimmering placeholder on the content while it is loading
private fun Modifier.setShimmering(shouldShimmer: Boolean) = composed {
    composed {
        if (shouldShimmer) {
            // then() appends the placeholder to the receiver; visible is fixed to true, so the
            // overlay shows whenever this branch runs, animated with the library's default shimmer
            // spec.
            then(
                placeholder(
                    visible = true,
                    shape = ShapeDefaults.Medium,
                    highlight = PlaceholderHighlight.shimmer(
                        animationSpec = PlaceholderDefaults.shimmerAnimationSpec,
                    )
                )
            )
        } else {
            // With shouldShimmer false the receiver is returned unchanged, so no overlay is drawn;
            // every call in this screen passes true.
            this
        }
    }
}
