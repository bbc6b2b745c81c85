/*
 * A full-width numeric text field for a date, which stores up to eight raw digits and shows them
 * through a ##/##/#### mask. The text lives in a DateFieldState, so a caller that passes its own
 * state can read or reset it. Pressing Done runs the caller's callback and then hides the soft
 * keyboard. A focus requester, if given, is attached so the caller can move focus to this field.
 */
package fr.lantabex.pulsar.compose.ui.date

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.getTextDiscrete
import fr.lantabex.pulsar.compose.ui.container
import fr.lantabex.pulsar.compose.ui.TextFieldNeo
import fr.lantabex.pulsar.compose.utils.Paddings

@Composable
fun DateField(
    state: DateFieldState = remember { DateFieldState() },
    label: String,
    placeholder: String? = null,
    onImeActionDone: () -> Unit,
    focusRequester: FocusRequester? = null
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The two branches differ only in the focusRequester modifier; both pad start, top and end by
    // spacing16 and leave the bottom unpadded.
    val modifier = if (focusRequester != null) {
        Modifier
            .fillMaxWidth()
            .padding(
                start = Paddings.spacing16,
                top = Paddings.spacing16,
                end = Paddings.spacing16
            )
            .focusRequester(focusRequester)
    } else {
        Modifier
            .fillMaxWidth()
            .padding(
                start = Paddings.spacing16,
                top = Paddings.spacing16,
                end = Paddings.spacing16
            )
    }
    TextFieldNeo(
        value = state.text,
        onValueChange = {
            // only the 8 digits are stored, the mask adds the slashes
            if (it.length <= 8) {
                state.text = it
            }
        },
        label = {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.getTextDiscrete()
            )
        },
        modifier = modifier,
        placeholder = { Text(text = placeholder ?: "JJ/MM/AAAA") },
        visualTransformation = DateMaskVisualTransformation("##/##/####"),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            onImeActionDone()
            keyboardController?.hide()
        })
    )
}

@Preview
@Composable
private fun DateFieldPreview() {
    container {
        // The preview uses the default remembered state.
        DateField(label = "Date", onImeActionDone = {})
    }
}
