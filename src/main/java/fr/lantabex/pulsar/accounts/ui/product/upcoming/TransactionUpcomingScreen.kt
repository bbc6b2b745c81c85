/*
 * Renders the list of upcoming transactions with Jetpack Compose. A single state value chooses
 * between a shimmering skeleton, an error view, an empty view and the real list. Content draws
 * both the real list and the skeleton: each section becomes a sticky date header followed by one
 * row per transaction, and a spinner is appended while another page loads. Content also watches
 * the scroll position through OnBottomReached to ask the caller for the next page. The skeleton
 * passes fake data to Content with shouldShimmer set, so its rows have the same layout as real
 * ones, and setShimmering covers each element with an animated placeholder.
 */
package fr.lantabex.pulsar.accounts.ui.product.upcoming

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.defaultDivider
import fr.lantabex.pulsar.compose.ui.label
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.stringFactoryBuilder
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetText
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * Maps each state object to its view inside Container. Loading, Error and NoItem are matched by
 * equality, as singleton states. Content carries the sections and the flag that shows the bottom
 * spinner, and is always rendered with shimmering off.
 */
@Composable
internal fun TransactionUpcomingScreen(
        state: TransactionUpcomingState,
        loadMore: () -> Unit,
) {
    Container {
        // Only Content can ask for more pages.
        when (state) {
            fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Loading -> Shimmering()
            fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Error -> Error()
            fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.NoItem -> NoItem()
            is fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Content -> {
                Content(
                        items = state.items,
                        showPaginationLoader = state.showPaginationLoader,
                        shouldShimmer = false,
                        loadMore = loadMore,
                )
            }
        }
    }
}

/**
 * Loading skeleton: one fake section holding two copies of the same row. Content draws it with
 * shouldShimmer, so the header, icon, texts, label and amount are each covered by their own
 * placeholder.
 */
@Composable
private fun Shimmering() {
    // Skeleton row. The text, amount and date only give the placeholder a realistic size and are
    // hidden under the shimmer. Reusing one instance with the same id works because the list
    // items have no keys.
    val data = TransactionUpcomingItem.Upcoming(
            TransactionUpcomingItem.UpcomingLight(
                    id = 1,
                    text = fromText("Burger maison"),
                    amount = ColoredAmount("30,00 €"),
                    date = fromText("28 juin 2022"),
            ),
            R.drawable.ic_upcoming_placeholder
    )
    // loadMore is a no-op here. With only three list entries (one header, two rows),
    // OnBottomReached reports the bottom as reached at once, because index 2 is at least 3 - 10 =
    // -7, and the empty lambda absorbs that call.
    Content(
            items =

                    listOf(
                            TransactionUpcomingSection(fromText("Date de section"), listOf(data, data))
                    ),
            showPaginationLoader = false,
            shouldShimmer = true,
            loadMore = {},
    )
}

/**
 * The list index space is flat: each section adds its header plus its transactions, and the loader
 * adds one more entry. OnBottomReached counts these entries. Example: two sections of 3 and 4
 * rows, with the loader shown, give 2 + 7 + 1 = 10 entries.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun Content(
        items: List<TransactionUpcomingSection>,
        showPaginationLoader: Boolean,
        shouldShimmer: Boolean,
        loadMore: () -> Unit,
) {
    // Remembered here so the scroll position survives recomposition, and so OnBottomReached below
    // observes the same state object that drives the list.
    val state = rememberLazyListState()
    // The nested scroll interop connection lets this list share scroll deltas with a View-based
    // scrolling parent.
    LazyColumn(
            modifier =
                    Modifier.fillMaxWidth().nestedScroll(rememberNestedScrollInteropConnection()),
            state = state,
    ) {
        // stickyHeader pins each section's date at the top while that section scrolls, until the
        // next section's header pushes it away. Headers and rows have no keys, so they are
        // identified by position.
        items.forEach { transactionUpcomingSection ->
            stickyHeader {
                DateHeader(
                        date = stringFactoryBuilder(transactionUpcomingSection.dateHeader),
                        shouldShimmer = shouldShimmer,
                )
            }
            // Item subtypes other than the two handled render nothing through the empty else
            // branch, but they still occupy an index and count toward the total used for
            // pagination.
            items(count = transactionUpcomingSection.transactions.size) { index ->
                when (val transaction = transactionUpcomingSection.transactions[index]) {
                    is TransactionUpcomingItem.Upcoming ->
                            Upcoming(transaction, shouldShimmer = shouldShimmer)
                    is TransactionUpcomingItem.UpcomingLight -> UpcomingLight(transaction)
                    else -> {}
                }
            }
        }
        // The spinner is a list entry, not an overlay, so it is seen only once the user scrolls to
        // the end, and it adds one to the entry count.
        if (showPaginationLoader){
            item {
                PaginatedLoader()
            }
        }
    }
    // Placed after the LazyColumn so it reads the same list state. It also runs for the skeleton,
    // where loadMore is empty.
    state.OnBottomReached(loadMore)
}

/**
 * Centred 32 dp spinner with 16 padding, shown as the last list entry while the next page loads.
 */
@Composable
internal fun PaginatedLoader(){
    Box (modifier = Modifier
        .fillMaxWidth()
        .padding(Paddings.spacing16),
        contentAlignment = Alignment.Center){
        CircularProgressIndicator(modifier = Modifier
            .align(Alignment.Center)
            .size(32.dp))
    }
}

@Composable
internal fun DateHeader(date: String, shouldShimmer: Boolean) {
    // The opaque surface background keeps rows that scroll under the pinned sticky header from
    // showing through it.
    Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
        // Skeleton mode uses smaller padding and no end padding, so the shimmer block covers only
        // the placeholder text. Real headers get 16 padding on three sides and 8 below.
        Text(
                modifier =
                        if (shouldShimmer)
                                Modifier.padding(
                                                start = Paddings.spacing8,
                                                top = Paddings.spacing8,
                                                bottom = Paddings.spacing4,
                                        )
                                        .setShimmering(true)
                        else
                                Modifier.padding(
                                        start = Paddings.spacing16,
                                        top = Paddings.spacing16,
                                        end = Paddings.spacing16,
                                        bottom = Paddings.spacing8
                                ),
                text = date,
                color = MaterialTheme.colorScheme.textDiscrete,
        )
        defaultDivider()
    }
}

/**
 * Row without icon or label and with no shimmer mode: title and date on the left, amount on the
 * right.
 */
@Composable
internal fun UpcomingLight(transaction: TransactionUpcomingItem.UpcomingLight) {
    Row(
            modifier =
                    Modifier.padding(
                            horizontal = Paddings.spacing16,
                            vertical = Paddings.spacing8
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all the width the amount leaves, so long titles wrap
        // instead of pushing the amount off screen.
        Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Text(
                    text = stringFactoryBuilder(transaction.text).toUpperFrench(),
                    color = MaterialTheme.colorScheme.textRegular,
            )

            Text(
                    text = stringFactoryBuilder(transaction.date),
                    color = MaterialTheme.colorScheme.textRegular,
            )
        }
        // The amount's colour comes from the ColoredAmount's colorAttr, not from the theme.
        DiscreetText(
                text = stringFactoryBuilder(transaction.amount.value),
                textColor = transaction.amount.colorAttr,
        )
    }
}

/**
 * Full row: circular icon, title, date, fixed label and amount. Each child, the icon included,
 * takes the shouldShimmer flag. In skeleton mode each is therefore covered separately, and the
 * gaps between them stay visible.
 */
@Composable
internal fun Upcoming(transaction: TransactionUpcomingItem.Upcoming, shouldShimmer: Boolean) {
    Row(
            modifier =
                    Modifier.padding(
                            horizontal = Paddings.spacing16,
                            vertical = Paddings.spacing8
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
    ) {
        // Clipping before the placeholder modifier makes the icon's shimmer circular.
        // contentDescription is null, so accessibility services skip the image.
        Image(
                modifier =
                        Modifier.clip(CircleShape)
                                .setShimmering(shouldShimmer),
                painter = painterResource(transaction.iconId),
                contentDescription = null
        )
        // Weighted column with horizontal padding: it keeps a 16 gap from both the icon and the
        // amount and lets long text wrap.
        Column(
                modifier = Modifier.weight(1f).padding(horizontal = Paddings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
            Text(
                    modifier = Modifier.setShimmering(shouldShimmer),
                    text = stringFactoryBuilder(transaction.data.text).toUpperFrench(),
                    color = MaterialTheme.colorScheme.textRegular,
            )

            Text(
                    modifier =
                            Modifier.padding(top = Paddings.spacing4).setShimmering(shouldShimmer),
                    text = stringFactoryBuilder(transaction.data.date),
                    style = MaterialTheme.typography.bodyXsRegular,
                    color = MaterialTheme.colorScheme.textDiscrete,
            )
            // Static label from resources, the same text on every row.
            label(
                    stringResource(R.string.upcoming_label),
                    Modifier.padding(top = Paddings.spacing4).setShimmering(shouldShimmer)
            )
        }
        // The modifier is passed here, unlike in UpcomingLight, so the amount can shimmer with the
        // rest of the row.
        DiscreetText(
                text = stringFactoryBuilder(transaction.data.amount.value),
                textColor = transaction.data.amount.colorAttr,
                modifier = Modifier.setShimmering(shouldShimmer),
        )
    }
}

/**
 * Empty state: illustration and title stacked from the top with 32 padding. It offers no way to
 * reload.
 */
@Composable
private fun NoItem() {
    Column(
            Modifier.fillMaxHeight().padding(Paddings.spacing32),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
    ) {
        Image(painter = painterResource(R.drawable.illustration_no_item), null)
        Text(
                stringResource(R.string.upcoming_no_item),
                color = MaterialTheme.colorScheme.textRegular,
                style = MaterialTheme.typography.titleMMedium
        )
    }
}

/**
 * Error state: illustration, title and message, centred and spaced 16 apart. Like NoItem, it never
 * calls loadMore.
 */
@Composable
private fun Error() {
    Column(
            modifier = Modifier.fillMaxHeight().padding(Paddings.spacing32),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
    ) {
        Image(painterResource(R.drawable.illustration_error), null)
        Text(
                stringResource(R.string.upcoming_error_title),
                modifier = Modifier.padding(top = Paddings.spacing16),
                color = MaterialTheme.colorScheme.textRegular,
                style = MaterialTheme.typography.titleMMedium,
                textAlign = TextAlign.Center,
        )
        Text(
                stringResource(R.string.upcoming_error_message),
                modifier = Modifier.padding(top = Paddings.spacing16),
                color = MaterialTheme.colorScheme.textRegular,
                textAlign = TextAlign.Center,
        )
    }
}

/**
 * composed appends to the receiver chain, so earlier modifiers such as clip or padding are kept.
 * The factory's own receiver is the empty Modifier, so it adds only the placeholder, or nothing
 * when the flag is off. composed is needed because the material shimmer highlight is created
 * inside a composition.
 */
private fun Modifier.setShimmering(shouldShimmer: Boolean): Modifier = composed {
    if (shouldShimmer) Modifier.placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()) else this }

/**
 * Preview with one section holding both row types, with very long titles and dates to check
 * wrapping next to the amount.
 */
@Composable
@Preview
fun Preview() {
    TransactionUpcomingScreen(
            state =
                    fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState.Content(
                            items =
                                    listOf(
                                            TransactionUpcomingSection(
                                                    dateHeader = fromText("Hier"),
                                                    transactions =
                                                            listOf(
                                                                    TransactionUpcomingItem.Upcoming(
                                                                            data =
                                                                                    TransactionUpcomingItem
                                                                                            .UpcomingLight(
                                                                                                    id =
                                                                                                            1,
                                                                                                    text =
                                                                                                            fromText(
                                                                                                                    "Burger maison avec des frites et de la salade mais surtout une sauce bien piquante"
                                                                                                            ),
                                                                                                    amount =
                                                                                                            ColoredAmount(
                                                                                                                    "40,00 €"
                                                                                                            ),
                                                                                                    date =
                                                                                                            fromText(
                                                                                                                    "28 juin 2022 - Toulouse - Place de la Daurade" +
                                                                                                                            " - Sur la pelouse face au soleil couchant"
                                                                                                            )
                                                                                            ),
                                                                            iconId = R.drawable.ic_upcoming_placeholder
                                                                    ),
                                                                    TransactionUpcomingItem
                                                                            .UpcomingLight(
                                                                                    id =
                                                                                            1,
                                                                                    text =
                                                                                            fromText(
                                                                                                    "Burger maison avec des frites et de la salade mais surtout une sauce bien piquante"
                                                                                            ),
                                                                                    amount =
                                                                                            ColoredAmount(
                                                                                                    "50,00 €"
                                                                                            ),
                                                                                    date =
                                                                                            fromText(
                                                                                                    "30 juin 2022 - Toulouse - Place de la Daurade" +
                                                                                                            " - Sur la pelouse face au soleil couchant"
                                                                                            )
                                                                            )
                                                            )
                                            )
                                    )
                    ),
            loadMore = {},
    )
}

/**
 * Calls loadMore once the last visible entry is within 10 entries of the end. Example: with 50
 * entries, last visible index 40 gives 40 >= 40, so loadMore runs; at index 39 it does not.
 */
@Composable
internal fun LazyListState.OnBottomReached(loadMore : () -> Unit) {
    // derivedStateOf reads layoutInfo, so it recomputes on each layout change but notifies readers
    // only when the boolean flips.
    val shouldLoadMore = remember {
        derivedStateOf {
            // No visible entry, as with an empty list, counts as not at the bottom. With 10 or
            // fewer entries the threshold is zero or below, so any visible entry counts as the
            // bottom.
            val lastVisibleItem = this.layoutInfo.visibleItemsInfo.lastOrNull()

            if (lastVisibleItem == null) false
            else lastVisibleItem.index >= (this.layoutInfo.totalItemsCount - 10) // 10 items before the end
        }
    }
    // Keyed on the remembered state object, so the effect starts once and keeps collecting for as
    // long as this composable stays in the composition.
    LaunchedEffect(shouldLoadMore){
        // snapshotFlow emits the first value and then only changes, so loadMore runs once each
        // time the flag turns true, not on every scroll frame. If a page arrives and the flag
        // stays true, no new call follows until the flag drops to false and rises again.
        snapshotFlow { shouldLoadMore.value }
            .collect() {
                if (it) loadMore()
            }
    }
}
