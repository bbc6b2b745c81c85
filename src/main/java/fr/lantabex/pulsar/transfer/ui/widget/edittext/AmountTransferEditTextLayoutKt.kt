/*
 * Posts to the main looper a task that runs after 200 ms, whatever the calling thread, and then
 * focuses the amount field and asks implicitly for the soft keyboard.
 */
@file:JvmName("AmountTransferEditTextLayoutKt")

package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import fr.lantabex.pulsar.sdk.utils.extension.android.showKeyboard

internal fun AmountTransferEditTextLayout.showKeyboardOnFocus() {
    Handler(Looper.getMainLooper()).postDelayed({
        (transferAmountEditText).let {
            it.requestFocus()
            context.showKeyboard(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }, 200)
}
