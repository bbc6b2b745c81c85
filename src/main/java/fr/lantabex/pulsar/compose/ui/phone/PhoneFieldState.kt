package fr.lantabex.pulsar.compose.ui.phone

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Observable holder for the number and its validity. It starts empty and valid, so no error shows
 * before input.
 */
public class PhoneFieldState {
    /** Phone number */
    public var phoneNumber: String by mutableStateOf("")

    /** Whether the phone number is valid */
    public var isValid: Boolean by mutableStateOf(true)
}
