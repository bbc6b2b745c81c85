/*
 * A text field that reformats its own content after each edit. The watcher's afterTextChanged
 * compares the new length with previousLength to tell a deletion from an insertion, then calls
 * formatText. formatText strips separator characters, runs specialFormatter.format, writes the
 * result back with formatEnabled set to false, repositions the cursor and stores the result in
 * specialFormatter.value and previousText. The formatEnabled flag makes the watcher callback
 * raised by that write skip reformatting once. Subclasses supply the formatter and the length cap.
 */
package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.ui.formatter.TextSpecialFormatter

/**
 * Base field that reformats its text through specialFormatter after every edit and caps input
 * at FORMAT_LENGTH characters.
 */
internal abstract class SpecialFormatEditText(
    context: Context,
    attributeSet: AttributeSet
) : TextInputEditText(context, attributeSet) {

    private var previousLength = 0
    private val textWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A shorter text than after the last pass counts as a deletion, e.g.
                // previousLength 7 and length 6 gives true.
                val isDeletion = previousLength > text?.length.orZero()

                // When formatEnabled is false, this callback comes from formatText's own write, so
                // it only re-arms the flag instead of formatting again.
                if (formatEnabled) {
                    formatText(isDeletion)
                } else {
                    formatEnabled = true
                }
                // Recorded after formatting, so the next comparison is against the formatted
                // length.
                previousLength = text?.length.orZero()
            }
        }
    private var formatEnabled = true
    private var previousText = ""

    init {
        applyLengthFilter()
        addTextChangedListener(textWatcher)

        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }

    abstract val specialFormatter: TextSpecialFormatter

    abstract val FORMAT_LENGTH: Int

    /**
     * For "IBAN" the watcher is detached while writing, so no callback re-arms formatEnabled and
     * the flag is reset by hand. Other types go through setText, which raises the watcher once
     * with the flag false, and through the setText override.
     */
    private fun applyText(tmpEditTextVal: String) {
        if (specialFormatter.typeName == "IBAN") {
            removeTextChangedListener(textWatcher)
            setTextWithoutResettingKeyboardLayout(tmpEditTextVal)
            addTextChangedListener(textWatcher)
            formatEnabled = true
        } else {
            setText(tmpEditTextVal)
        }
    }

    /**
     * True only for "CARD_NUMBER" when the text ends with the separator minus its last character.
     * With a three-character separator, the last two characters must equal its first two. With a
     * one-character separator both sides are empty, so any card text matches.
     */
    private fun hasMatchingTrailingChar(initialString: String): Boolean =
        specialFormatter.typeName == "CARD_NUMBER" &&
                initialString.takeLast(specialFormatter.separator.length - 1) ==
                specialFormatter.separator.take(specialFormatter.separator.length - 1)

    /**
     * True when a deletion produced formatted text of the same length as the previous pass, longer
     * than one separator and ending in a full separator. That means the formatter restored what
     * was deleted.
     */
    private fun isDeletionOfSeparator(isDeletion: Boolean, tmpEditTextVal: String): Boolean = 
        isDeletion && 
                previousText.length == tmpEditTextVal.length &&
                tmpEditTextVal.length > specialFormatter.separator.length &&
                tmpEditTextVal.takeLast(specialFormatter.separator.length) == specialFormatter.separator

    private fun applyLengthFilter() {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(FORMAT_LENGTH))
    }

    /**
     * Cursor rules: during a mid-text edit whose old cursor still fits in the new text, the cursor
     * stays there, moved back one separator length if a partial separator was dropped. A deletion
     * at position 0 stays at 0, and every other case goes to the end. Afterwards, when typing
     * leaves the cursor just before a full separator followed by more text, the cursor skips past
     * it.
     */
    private fun adjustSelection(
        isEdition: Boolean,
        previousSelection: Int,
        isEditionWithSeparatorDeletion: Boolean,
        isDeletion: Boolean,
        initialSelection: Int,
        tmpEditTextVal: String
    ) {
        when {
            isEdition && previousSelection < text?.length.orZero() -> setSelection(
                if (isEditionWithSeparatorDeletion) {
                    previousSelection.minus(specialFormatter.separator.length)
                } else {
                    previousSelection
                }
            )
            isDeletion && selectionEnd == 0 && selectionStart == 0 && initialSelection == 0 -> setSelection(0)
            else -> setSelection(text?.length.orZero())
        }

        if (!isDeletion &&
            tmpEditTextVal.length > selectionEnd + specialFormatter.separator.length
        ) {
            val s =
                tmpEditTextVal.substring(
                    selectionEnd,
                    selectionEnd + specialFormatter.separator.length
                )
            if (s == specialFormatter.separator) {
                setSelection(selectionEnd + specialFormatter.separator.length)
            }
        }
    }

    /**
     * Edits the existing buffer in place rather than calling setText, so the setText override is
     * not run here and formatText sets specialFormatter.value itself.
     */
    private fun setTextWithoutResettingKeyboardLayout(textToSet: String) {
        text?.clear()
        append(textToSet)
        text?.replace(0, text?.length.orZero(), textToSet, 0, textToSet.length)
    }

    fun formatText(isDeletion: Boolean) {
        var initialString = text.toString()
        // Cursor position before any rewriting, used later to tell a deletion at the very start.
        val initialSelection = selectionEnd
        // An edit is any cursor strictly inside the text, e.g. cursor 4 in a 10-character text;
        // position 0 or the end is not an edit.
        val isEdition = initialSelection != 0 && initialSelection != text?.length.orZero()

        val isEditionWithSeparatorDeletion = hasMatchingTrailingChar(initialString)

        if (isEditionWithSeparatorDeletion) {
            initialString = initialString.dropLast(specialFormatter.separator.length)
        }
        // Removes every occurrence of each separator character, not just whole separators. So a
        // separator made of a space and a dash strips all spaces and dashes before reformatting.
        repeat(specialFormatter.separator.length) { i ->
            initialString =
                initialString.replace(specialFormatter.separator[i].toString(), "")
        }

        val tmpEditTextVal = specialFormatter.format(initialString)

        var modifiedTmpEditTextVal = tmpEditTextVal
        // Cleared before the write so the resulting watcher callback does not reformat; applyText
        // or that callback sets it back to true.
        formatEnabled = false
        if (isDeletionOfSeparator(isDeletion, tmpEditTextVal)) {
            // The formatter put back the deleted separator: remove it along with the preceding character
            modifiedTmpEditTextVal =
                tmpEditTextVal.dropLast(specialFormatter.separator.length + 1)
        }
        // Captured before the write, which moves the selection.
        val previousSelection = selectionEnd
        applyText(modifiedTmpEditTextVal)

        adjustSelection(
            isEditionWithSeparatorDeletion = isEditionWithSeparatorDeletion,
            isDeletion = isDeletion,
            isEdition = isEdition,
            initialSelection = initialSelection,
            previousSelection = previousSelection,
            tmpEditTextVal = modifiedTmpEditTextVal
        )
        // Publishes the final displayed text, and previousText keeps it for the next
        // isDeletionOfSeparator check.
        specialFormatter.value = modifiedTmpEditTextVal
        previousText = modifiedTmpEditTextVal
    }

    /**
     * Keeps specialFormatter.value in step with text set from outside formatText as well.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        specialFormatter.value = text?.toString().orEmpty()
    }
}
