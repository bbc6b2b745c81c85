package fr.lantabex.pulsar.sdk.utils.extension.android

import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [action] when the keyboard's [imeAction] key (Done by default) is pressed in this field.
 * Other editor actions are left to the default handling.
 */
fun TextView.onDoneAction(imeAction: Int = EditorInfo.IME_ACTION_DONE, action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            action()
            true
        } else {
            false
        }
    }
}
