/*
 * Draws a horizontal row with a tinted icon of fixed size at the start and a text taking the rest
 * of the width. The row adds `Paddings.spacing16` on its start, top and end sides, but none at the
 * bottom. Stacked rows therefore sit one spacing apart, and the last row has no bottom gap. The
 * icon and text are top-aligned, so text that wraps onto several lines grows downward while the
 * icon stays level with its first line.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.steps

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import fr.lantabex.pulsar.compose.theme.iconTint
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * `paddingIconEnd` is the gap between icon and text. It is added as start padding on the text, not
 * the icon, and defaults to `spacing16`.
 */
@Composable
internal fun ForgotIdentifierTextWithIcon(
    modifier: Modifier = Modifier,
    paddingIconEnd: Dp = Paddings.spacing16,
    @DrawableRes leadingIconResourceId: Int,
    text: String,
) {
    // The caller's modifier comes first and the fixed padding is applied after it. For example, a
    // background passed in covers the padded area as well.
    Row(
        modifier = modifier.padding(
            start = Paddings.spacing16,
            top = Paddings.spacing16,
            end = Paddings.spacing16,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With `contentDescription` null the icon is treated as decorative. `FillBounds` stretches
        // the drawable to the square even if its aspect ratio differs.
        Image(
            painter = painterResource(leadingIconResourceId),
            contentDescription = null,
            modifier = Modifier.size(Sizes.size24),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.iconTint),
        )
        // `fillMaxWidth` on the last child of the Row fills only the width left after the icon, so
        // long text wraps instead of overflowing.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = paddingIconEnd),
            text = text,
        )
    }
}
