package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Passing the bare Modifier shows each badge without any outer size or padding from the caller.
 */
@Preview
@Composable
fun BadgeDotPreview() {
    PreviewContainer {
        BadgeDot(modifier = Modifier)
    }
}

@Preview
@Composable
fun BadgeNumberPreview() {
    PreviewContainer {
        BadgeNumber(text = "1", modifier = Modifier)
    }
}

@Preview
@Composable
fun BadgeCheckPreview() {
    PreviewContainer {
        BadgeCheck(modifier = Modifier)
    }
}
