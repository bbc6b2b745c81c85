package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Each badge shown in its box, without any outer size or padding from the caller.
 */
@Preview
@Composable
fun BadgeDotPreview() {
    PreviewContainer {
        BadgeWithIconInBox.renderBadgeWithIconInBox()
    }
}

@Preview
@Composable
fun BadgeNumberPreview() {
    PreviewContainer {
        BadgeWithTextInBox.renderBadgeWithTextInBox()
    }
}

@Preview
@Composable
fun BadgeCheckPreview() {
    PreviewContainer {
        BadgeInBox.renderBadgeInBox()
    }
}
