/*
 * Holds the date field's raw digit text as observable Compose state.
 */
package fr.lantabex.pulsar.compose.ui.date

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DateFieldState {
    var text by mutableStateOf("")
}
