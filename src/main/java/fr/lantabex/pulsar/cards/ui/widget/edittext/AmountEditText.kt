/*
 * Numeric input field that shows its content as digits followed by " €". A watcher added at
 * construction strips the sign and spaces after each edit, re-appends " €" and moves the cursor to
 * the end, so typed digits land after the sign and are folded in on the next pass. A backspace at
 * the end is flagged in onTextChanged, then handled and cleared in afterTextChanged.
 */
package fr.lantabex.pulsar.cards.ui.widget.edittext

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.core.math.MathUtils
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.ui.utils.moveCursorToEnd

open class AmountEditText(
    context: Context,
    attributeSet: AttributeSet
) : TextInputEditText(
    context,
    attributeSet
) {

    companion object

    private val textWatcher =
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { currentText ->
                    if (s.isEmpty()) return@let
                    // The watcher is detached while formatAmount calls setText, because setText
                    // would otherwise fire this watcher again and recurse; it is re-added right
                    // after.
                    removeTextChangedListener(this)
                    formatAmount(currentText)
                    addTextChangedListener(this)
                }
                deleting = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ( // deleting last character
                    count == 0 &&
                    before == 1 &&
                    s != null &&
                    start == s.length
                ) {
                    deleting = true
                    cursorPosition = start
                }
            }
        }

    private var deleting = false
    private var cursorPosition = 0

    init {
        setupInput()
    }

    private fun addWatcher() {
        addTextChangedListener(textWatcher)
    }

    private fun setupInput() {
        inputType = InputType.TYPE_CLASS_NUMBER
        keyListener = DigitsKeyListener.getInstance("0123456789")
        addWatcher()
    }

    private fun formatAmount(currentText: String) {
        var newText = currentText
            .replace("€", "")
            .replace(" ", "")

        // A backspace at the end usually hits the euro sign, which is stripped anyway, so the
        // digit at the clamped cursor position is removed instead. For example, "12 €" leaves "12
        // ", cursorPosition 3 clamps to 1, and the result is "1 €".
        if (deleting) {
            newText = newText.removeRange(
                MathUtils.clamp(cursorPosition, 0, newText.length - 1),
                MathUtils.clamp(cursorPosition, 0, newText.length - 1) + 1
            )
        }

        if (newText.isNotEmpty()) {
            setText("$newText €")
        } else {
            setText("")
        }

        moveCursorToEnd()
    }
}
