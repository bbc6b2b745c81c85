package fr.lantabex.pulsar.ui.utils

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Gives the field a clear icon at its end; tapping it runs [onClear] on the field (by default it
 * empties the field).
 */
fun TextInputLayout.configureTextInputLayout(onClear: (EditText?) -> Unit = { it?.setText("") }) {
    setValidation({ true }, onClear)
}
