/*
 * Shows a card with a centred heading above a row of five star buttons that lets the user pick a
 * rating from 1 to 5. UserRating keeps the chosen value in local Compose state. It draws each star
 * filled or empty through starIcon and labels it through starContentDescription. Each tap is
 * reported to the caller through onRateClick.
 */
package fr.lantabex.pulsar.compose.ui.structure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.ui.CardNeo
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.Icon
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * currentRating only seeds the local state on the first composition, because remember has no key,
 * so a later different value does not move the stars. The default of 1 starts with one star
 * filled.
 */
@Composable
internal fun UserRating(
    onRateClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    currentRating: Int = 1,
) {
    CardNeo(modifier) {
        Column(
            modifier = Modifier.padding(horizontal = Paddings.spacing8, vertical = Paddings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.j),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.textRegular,
                textAlign = TextAlign.Center
            )
            // Local copy of the rating so the stars update immediately on click
            var rememberRating by remember {
                mutableStateOf(currentRating)
            }
            Row(
                modifier = Modifier
                    .padding(top = Paddings.spacing24)
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Keep this range within 1..5, because starContentDescription throws for any
                // other index.
                for (index in 1..5) {
                    // A tap first stores index locally, which recomposes the row, and then passes
                    // index to onRateClick. For example, with a rating of 3, stars 1 to 3 are
                    // filled, and tapping star 4 fills stars 1 to 4 and calls onRateClick(4).
                    TextButton(
                        onClick = {
                            rememberRating = index
                            onRateClick(index)
                        },
                        content = {
                            Icon(
                                painter = starIcon(index <= rememberRating),
                                contentDescription = starContentDescription(index),
                                modifier = Modifier.size(Sizes.size24),
                            )
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
internal fun UserRatingPreview() {
    Container {
        // With the default currentRating, the preview shows the first star filled and the other
        // four empty.
        UserRating(onRateClick = {})
    }
}

/**
 * A star counts as filled when its index is at or below the current rating, so the filled stars
 * always form an unbroken run from the first star.
 */
@Composable
private fun starIcon(filled: Boolean) = when (filled) {
    true -> painterResource(id = R.drawable.k)
    false -> painterResource(id = R.drawable.j)
}

/**
 * Maps each star position to its own accessibility string, so a screen reader can tell the five
 * buttons apart.
 */
@Composable
private fun starContentDescription(index: Int) = when (index) {
    1 -> stringResource(id = R.string.e)
    2 -> stringResource(id = R.string.f)
    3 -> stringResource(id = R.string.g)
    4 -> stringResource(id = R.string.h)
    5 -> stringResource(id = R.string.i)
    else -> error("Index unavailable")
}
