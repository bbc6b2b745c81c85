/*
 * Renders a row of indicators for code entry, one per slot from 0 to pinCount, filled where a
 * character has been typed and empty otherwise. Only the length of code matters, never its
 * characters.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.ui.R

@Composable
fun CodePin(
    modifier: Modifier = Modifier,
    pinCount: Int,
    code: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A pinCount of zero or less gives an empty range and an empty row; characters beyond
        // pinCount get no indicator.
        for (index in 0 until pinCount) {
            // Filled indicator for each digit already entered, empty one for the rest
            val painter =
                painterResource(
                    if (code.length > index) {
                        R.drawable.ic_pin_filled
                    } else {
                        R.drawable.ic_pin_empty
                    }
                )
            // With a null contentDescription, accessibility services treat each indicator as
            // decorative.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(Paddings.spacing4)
            )
        }
    }
}

@Composable
private fun DefaultPreview() {
    PreviewContainer {
        // Length 2 against 4 pins fills indices 0 and 1 and leaves 2 and 3 empty.
        CodePin(pinCount = 4, code = "12")
    }
}
