package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import fr.lantabex.pulsar.compose.theme.bodyMRegular
import fr.lantabex.pulsar.compose.theme.bodyXsRegular
import fr.lantabex.pulsar.compose.theme.borderRegular
import fr.lantabex.pulsar.compose.theme.textDisabled
import fr.lantabex.pulsar.compose.theme.textDiscrete
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.theme.titleMMedium
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * One-line list row; clickable only when [onClick] is given and [enabled] is true.
 */
@Composable
fun simpleItem(
    title: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null && enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = Paddings.spacing16, vertical = Paddings.spacing16),
        color = if (enabled) MaterialTheme.colorScheme.textRegular else MaterialTheme.colorScheme.textDisabled,
        style = MaterialTheme.typography.bodyMRegular
    )
}

/**
 * Two-line list row: [headline] above the smaller [supporting] text, with an optional [trailing] slot.
 */
@Composable
fun detailedItem(
    headline: String,
    supporting: String,
    trailing: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = Paddings.spacing16, vertical = Paddings.spacing8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = headline,
                color = MaterialTheme.colorScheme.textRegular,
                style = MaterialTheme.typography.bodyMRegular
            )
            Text(
                text = supporting,
                color = MaterialTheme.colorScheme.textDiscrete,
                style = MaterialTheme.typography.bodyXsRegular
            )
        }
        trailing?.invoke()
    }
}

/**
 * Section title between list rows.
 */
@Composable
fun sectionItem(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = Paddings.spacing16, end = Paddings.spacing16, top = Paddings.spacing24, bottom = Paddings.spacing8),
        color = MaterialTheme.colorScheme.textRegular,
        style = MaterialTheme.typography.titleMMedium
    )
}

/**
 * Divider between list rows.
 */
@Composable
fun defaultDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, color = MaterialTheme.colorScheme.borderRegular)
}

/**
 * Trailing navigation chevron of a list row.
 */
@Composable
fun navigationIcon(painter: Painter, modifier: Modifier = Modifier) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(Sizes.size24)
    )
}

/**
 * Card row: an optional avatar or image, the [title], then the caller's [content].
 */
@Composable
fun cardItem(
    modifier: Modifier = Modifier,
    title: String,
    avatarOrImage: Painter? = null,
    content: @Composable () -> Unit
) {
    CardNeo(modifier = modifier) {
        Row(
            modifier = Modifier.padding(Paddings.spacing16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            avatarOrImage?.let {
                Icon(painter = it, contentDescription = null, modifier = Modifier.size(Sizes.size48a))
                Spacer(Modifier.width(Paddings.spacing16))
            }
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.textRegular,
                style = MaterialTheme.typography.bodyMRegular
            )
            content()
        }
    }
}
