/*
 * Renders a numeric PIN keypad: VirtualKeyboard shows the entered code with a delete icon above
 * LazyKeyBoardGrid, which lays out the ten digits in rows of five. Neither composable keeps the
 * code itself; they only forward clicks to the caller's lambdas. The caller owns the input string
 * and must pass the updated value back in, since the 8-digit cap and the empty check on delete
 * both read it.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.theme.textRegular
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Shuffled once, when this top-level property is first initialized. The key order then stays the
 * same across recompositions and across every keypad shown in the process.
 */
val digits = (0..9).toList().shuffled()

@Composable
fun LazyKeyBoardGrid(onKeyClicked: (Int) -> Unit, input: String) {
    // Each of the five keys in a row gets an equal share of the screen width minus
    // Paddings.spacing32. Below, that share is capped at 60.dp, so keys shrink only on narrow
    // screens.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val keyMaxSize = (screenWidth - Paddings.spacing32) / 5
    Column(
        modifier = Modifier.padding(
            vertical = Paddings.spacing16
        )
    ) {
        // One row of five keys per iteration
        repeat((0 until digits.size / 5).count()) { index ->
            LazyRow(
                modifier = Modifier
                    .padding(
                        start = Paddings.spacing16,
                        top = Paddings.spacing4,
                        end = Paddings.spacing16
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Two rows are drawn because 10 / 5 = 2: index 0 takes digits 0..4 and index 1
                // takes digits 5..9. coerceAtMost keeps the end index within the list's size.
                val start = index * 5
                val thisRowDigits = digits.subList(
                    start,
                    (start + 5).coerceAtMost(digits.size)
                )
                items(thisRowDigits) { key ->
                    CircleTextOutline(
                        text = key.toString(),
                        textColor = MaterialTheme.colorScheme.textRegular,
                        backgroundColor = MaterialTheme.colorScheme.surface,
                        modifier = Modifier
                            .size(min(60.dp, keyMaxSize)),
                        onClick = {
                            // Prevents from entering more than 8 digits
                            if (input.length < 8) {
                                // Passes the digit's value, not its position. The length check
                                // above reads the input captured at the last composition, so the
                                // cap holds only if the caller recomposes with each new input.
                                onKeyClicked(key)
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun VirtualKeyboard(input: String, onKeyClicked: (Int) -> Unit = {}, onDeleteClicked: () -> Unit = {}) {
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = Paddings.spacing16,
                    top = Paddings.spacing24,
                    end = Paddings.spacing16
                )
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The eight slots match the 8-digit limit enforced in LazyKeyBoardGrid.
            CodePin(pinCount = 8, code = input)
            iconFromPainter(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "",
                modifier = Modifier.padding(start = Paddings.spacing8)
                    .clickable {
                        // Delete clicks are dropped when there is nothing to remove.
                        if (input.isNotEmpty()) {
                            onDeleteClicked()
                        }
                    },
                MaterialTheme.colorScheme.onSurface
            )
        }
        // The same input is forwarded so the grid can apply its length cap.
        LazyKeyBoardGrid(onKeyClicked, input)
    }
}

@Preview
@Composable
private fun PasswordKeyboardPreview() {
    // Uses the default no-op lambdas, so keys do nothing in the preview.
    PreviewContainer(content = {
        VirtualKeyboard(input = "[12]")
    })
}

/**
 * [LazyKeyBoardGrid] under the name its callers use.
 */
@Composable
fun lazyKeyboardGrid(onKeyClicked: (Int) -> Unit, input: String) = LazyKeyBoardGrid(onKeyClicked, input)
