/*
 * Numeric field for a month and year typed as two digits, a slash and two more digits, capped at
 * five characters. After every non-empty edit, a watcher that is detached while it rewrites the
 * text checks the first digit at length 1 and the month at length 2, and otherwise re-inserts the
 * slash after the second digit. Erasing the slash is flagged in onTextChanged so that the next
 * rewrite also drops the second month digit.
 */
package fr.lantabex.pulsar.cards.ui.widget.edittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.ui.utils.moveCursorToEnd

open class ShortDateEditText(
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
                    removeTextChangedListener(this)
                    when (s.length) {
                        1 -> checkFirstDigit(currentText)
                        2 -> validateMonth(currentText)
                        else -> formatDate(currentText)
                    }
                    addTextChangedListener(this)
                }
                deleting = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // One character removed at start 2 means that, in formatted text, the slash at
                // index 2 was erased.
                if (count == 0 && before == 1 && start == 2) deleting = true
            }
        }

    private var deleting = false

    init {
        setupInput()
    }

    /**
     * A month can only start with 0 or 1, so any other first digit empties the field.
     */
    private fun checkFirstDigit(currentText: String) {
        val firstDigit = currentText[0]
        if (firstDigit != '0' && firstDigit != '1') {
            setText("")
        }
    }

    // Values 13..19 keep only the leading "1"; anything outside 1..19 clears the field
    private fun validateMonth(currentText: String) {
        val typedValue = currentText.toIntOrNull()
        if (typedValue == null || typedValue <= 0 || typedValue >= 20) {
            setText("")
            moveCursorToEnd()
        } else if (typedValue in 13..19) {
            setText("1")
            moveCursorToEnd()
        } else {
            formatDate(currentText)
        }
    }

    private fun addWatcher() {
        addTextChangedListener(textWatcher)
    }

    private fun setupInput() {
        filters += InputFilter.LengthFilter(5)
        inputType = InputType.TYPE_CLASS_NUMBER
        keyListener = DigitsKeyListener.getInstance("0123456789")
        addWatcher()
    }

    private fun formatDate(currentText: String) {
        var newText = currentText.replace("/", "")

        // After the slash is erased, "05/" arrives here as "05" through validateMonth, and the
        // flag removes index 1, leaving "0".
        if (deleting) newText = newText.removeRange(1, 2)
        // "0526" becomes "05/26", and a valid two-digit month such as "05" becomes "05/", which is
        // why validateMonth hands accepted months to this method.
        if (newText.length >= 2) newText = StringBuilder(newText).insert(2, "/").toString()

        setText(newText)
        moveCursorToEnd()
    }
}
