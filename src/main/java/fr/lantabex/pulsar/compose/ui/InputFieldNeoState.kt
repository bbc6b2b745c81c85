/*
 * Holds a field's text and an index as Compose state, so writes recompose readers; index starts at
 * -1 unless given.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

class InputFieldNeoState(
    defaultIndex: Int = -1,
    defaultValue: TextFieldValue = TextFieldValue(),
) {
    var index: Int by mutableStateOf(value = defaultIndex)

    var text by mutableStateOf(value = defaultValue)
}
