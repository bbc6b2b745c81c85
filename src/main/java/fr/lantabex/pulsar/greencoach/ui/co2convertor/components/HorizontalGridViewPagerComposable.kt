/*
 * Shows carbon amounts converted into equivalents on pages of card grids that scroll sideways.
 * HorizontalGridViewPager makes one page per inner list, FourCards lays that list out as a
 * two-column grid padded to four slots, and CardItem shows one conversion. The carbon value
 * arrives as text and is parsed to an Int inside FourCards before reaching each card. Paging
 * position lives in the PagerState the caller passes in.
 */
package fr.lantabex.pulsar.greencoach.ui.co2convertor.components

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import fr.lantabex.pulsar.compose.theme.getBodyXsRegular
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.ui.iconFromPainter
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.greencoach.domain.model.enum_.ConvertorCards
import fr.lantabex.pulsar.greencoach.ui.co2convertor.ConvertorActivity
import fr.lantabex.pulsar.greencoach.utils.formatter.NumberFormatter

@Composable
fun CardItem(modifier: Modifier = Modifier, card: ConvertorCards, carbon: Int) {
    // Zero carbon shows 0 without dividing by the card's consumption. Otherwise the result is
    // carbon divided by consumption, then rounded for display by NumberFormatter.formatRounded.
    val value = if (carbon != 0) {
        carbon / card.consumption
    } else {
        0.0
    }

    CardNeo(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .padding(vertical = Paddings.spacing16)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                iconFromPainter(
                    painter = painterResource(id = card.pictoResource),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = NumberFormatter.formatRounded(value = value),
                    modifier = Modifier.padding(bottom = Paddings.spacing4),
                    color = MaterialTheme.colorScheme.getTextRegular(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.getTitleMMedium(),
                )
                Text(
                    text = stringResource(id = card.title),
                    modifier = Modifier.padding(horizontal = Paddings.spacing16),
                    color = MaterialTheme.colorScheme.getTextRegular(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.getBodyXsRegular(),
                )
            }
        },
    )
}

/**
 * An empty Box that only takes up a grid slot, so a short page keeps its shape.
 */
@Composable
fun EmptyCardItem(modifier: Modifier = Modifier) {
    Box(modifier = modifier)
}

@Composable
fun FourCards(modifier: Modifier = Modifier, cards: List<ConvertorCards>, carbon: String) {
    // With two fixed columns and four slots, each page is a 2x2 grid of SMALL_WIDTH by LARGE_WIDTH
    // cells. The spacing4 padding is applied after size, so it shrinks the card inside each cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
    ) {
        items(cards.size) {
            CardItem(
                modifier = Modifier
                    .size(ConvertorActivity.SMALL_WIDTH, ConvertorActivity.LARGE_WIDTH)
                    .padding(Paddings.spacing4),
                card = cards[it],
                carbon = if (carbon.isEmpty() || !TextUtils.isDigitsOnly(carbon)) {
                    0
                } else {
                    Integer.parseInt(carbon)
                },
            )
        }
        // Fill the remaining slots so every page keeps a 2x2 layout
        if (cards.size != 4) {
            // For example, three cards get one empty slot after them, which fills the fourth cell.
            items(4 - cards.size) {
                EmptyCardItem()
            }
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalGridViewPager(
    list: List<List<ConvertorCards>>,
    carbon: String,
    pagerState: PagerState,
) {
    // There is one page per inner list, and each page is two cells wide and two cells tall. Only
    // page 0 gets a 12dp start inset. The 32 end content padding keeps space at the trailing edge
    // of every page.
    HorizontalPager(
        count = list.size,
        state = pagerState,
        itemSpacing = 0.dp,
        contentPadding = PaddingValues(end = Paddings.spacing32)
    ) { page ->
        FourCards(
            cards = list[page],
            carbon = carbon,
            modifier = Modifier
                .fillMaxHeight()
                .size(
                    ConvertorActivity.SMALL_WIDTH * 2,
                    ConvertorActivity.LARGE_WIDTH * 2
                )
                .padding(start = (if (page == 0) 12 else 0).dp)
        )
    }
}

@Preview
@Composable
@OptIn(ExperimentalPagerApi::class)
fun HorizontalGridViewPagerPreview() {
    // chunked(4) splits the enum values into groups of at most four. For instance, ten values
    // would give pages of 4, 4 and 2, and the last page would get two empty slots.
    HorizontalGridViewPager(
        list = ConvertorCards.values().toList().chunked(4),
        carbon = "2000",
        pagerState = rememberPagerState(),
    )
}
