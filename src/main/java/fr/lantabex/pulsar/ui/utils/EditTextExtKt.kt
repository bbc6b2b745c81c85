package fr.lantabex.pulsar.ui.utils

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText

/**
 * Adds a custom [TextWatcher] to format the input to include currency symbol at the end
 *
 * @param symbol Currency symbol character to be used
 */
fun EditText.addCurrencySymbolWatcher(symbol: String = "€") {
    // The watcher removes itself before setText and re-registers a fresh one afterwards. Without
    // that, its own edit would re-enter this callback endlessly.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Empty text is skipped, so a cleared field stays empty. All spaces are stripped, so
            // "12 €3" becomes "123 €".
            s?.toString()?.takeIf { it.isNotEmpty() }?.let {

                // Remove this TextWatcher, to avoid infinite loop
                this@addCurrencySymbolWatcher.removeTextChangedListener(this)

                // Format the text to insert currency symbol at the end
                val newValue = it
                    .replace(symbol, "") // Currency symbol
                    .replace(" ", "") // Blank space created
                    .let { v -> if (it.endsWith(" ")) v.dropLast(1) else v } // Last digit, when only the symbol was erased
                    .let { v -> if (v.isEmpty()) v else v.plus(" $symbol") } // Currency symbol with blank space at the end

                // Set the formatted text
                this@addCurrencySymbolWatcher.setText(newValue)

                // Robustness: move cursor at the end of the input to keep coherence
                this@addCurrencySymbolWatcher.moveCursorToEnd()

                // Add a new currency TextWatcher again
                addCurrencySymbolWatcher(symbol)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Extension function to remove currency symbol of an [EditText] on getting value
 *
 * @param symbol Currency symbol character to be removed if used
 */
fun EditText.getValueWithoutSymbol(symbol: String = "€") =
    text.toString().replace(" $symbol", "")

/**
 * Extension function to setup a digits-only input mode
 */
fun EditText.setDigitsInputMode() {
    // The listener accepts both comma and dot, so either decimal separator can be typed.
    inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
    keyListener = DigitsKeyListener.getInstance("0123456789,.")
}

/**
 * Extension function to setup a digits-only input mode accepting a minus sign
 */
fun EditText.setSignedDigitsInputMode() {
    inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    // The listener filters characters only, not their order, so the minus sign is accepted at any
    // position.
    keyListener = DigitsKeyListener.getInstance("-0123456789,.")
}

/**
 * Makes an action without [TextWatcher]
 */
fun EditText.withoutTextWatcher(textWatcher: TextWatcher, block: () -> Unit) {
    // The block's edits are not seen by this watcher, which is re-added even when the block
    // changes nothing.
    removeTextChangedListener(textWatcher)
    block.invoke()
    addTextChangedListener(textWatcher)
}

/**
 * [setText] but without updating the text if it equals, and without triggering the given [TextWatcher]
 *
 * @param text The new value to be set in [EditText]
 */
fun EditText.safeSetText(text: CharSequence?, textWatcher: TextWatcher) {
    // The early return keeps the cursor where it is. Only a String argument can compare equal
    // here.
    if (editableText.toString() == text) return
    withoutTextWatcher(textWatcher) {
        setText(text)
        moveCursorToEnd()
    }
}

/**
 * Sets the cursor to the last position regarding the current text;
 * Usually called on [TextWatcher.onTextChanged] or [TextWatcher.afterTextChanged]
 * to maintain coherence
 */
fun EditText.moveCursorToEnd() = setSelection(text.length)

/**
 * Sets input filters to [EditText]
 *
 * @param filter One or more filters for the input
 */
fun EditText.setInputFilters(vararg filter: InputFilter) {
    // This replaces every existing filter, including any set in XML. Passing no filters clears
    // them all.
    filters = arrayOf(*filter)
}

/**
 * The amount typed in the field, without the currency symbol added at its end ("12 €" gives "12").
 */
fun EditText.getAmountValue(): String = text?.toString().orEmpty().replace("€", "").trim()
