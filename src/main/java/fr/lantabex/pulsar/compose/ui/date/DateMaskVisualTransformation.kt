package fr.lantabex.pulsar.compose.ui.date

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.math.abs

/**
 * Each '#' slot takes one input character; any other mask character is shown as a literal.
 */
class DateMaskVisualTransformation(private val mask: String): VisualTransformation {

    /**
     * List of positions of chars different than '#', which are kept as literals in the rendered text
     */
    private val literalIndices = mask.indices.toList().filter { mask[it] != '#' }

    /**
     * Creates an [OffsetMapping] based on mask literals.
     * This is needed to proxy cursor interactions and updates so that they seem to be in the original
     * string but they are rendered on the transformed string.
     */
    private fun createOffsetMapping(): OffsetMapping {
        return object: OffsetMapping {

            /**
             * Counts the mask conversion characters '#' found in the first [offset] characters of the mask.
             *
             * @param   offset           The offset in the transformed text.
             * @return                   The number of '#' characters in the mask up to that offset.
             */
            override fun transformedToOriginal(offset: Int): Int {
                // A negative offset counts like its absolute value; an offset past the mask end
                // counts every '#'.
                val truncatedMask = mask.take(abs(offset))
                var translated = 0

                for (i in truncatedMask.indices) {
                    if (truncatedMask[i] == '#')
                        translated++
                }

                return translated
            }

            /**
             * Walks the mask until [offset] '#' characters have been met and returns the length of the
             * mask before that point, plus one.
             *
             * @param   offset           The offset in the original text.
             * @return                   The corresponding position computed from the mask.
             */
            override fun originalToTransformed(offset: Int): Int {

                // Without this, the walk below would match at index 0 and map 0 to 1.
                if (abs(offset) == 0) {
                    return 0
                }

                var truncatedMask = mask
                var offsetRange = 0

                repeat(truncatedMask.length) { index ->
                    if (truncatedMask[index] == '#') {
                        offsetRange++
                    }
                    if (offsetRange >= abs(offset)) {
                        truncatedMask = truncatedMask.substring(0, index)
                        return truncatedMask.length + 1
                    }
                }

                // Reached when the mask holds fewer '#' than the offset.
                return truncatedMask.length + 1
            }
        }
    }


    /**
     * Builds a new string with the literals of the mask inserted between the characters of [text].
     *
     * @param   text             The text that should be transformed.
     * @return                   [TransformedText] containing the actual transformation of the text and the information about how
     *                           the cursor position should be changed to match the position in the transformed text.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        var out = ""
        var maskOffset = 0

        text.indices.forEach {
            val char = text[it]

            // Emits runs of adjacent literals before each character, so a trailing literal waits
            // for the next one: "##/##/####" with "12034" gives "12/03/4", with "12" only "12".
            while (literalIndices.contains(maskOffset)) {
                out += mask[maskOffset]
                maskOffset++
            }

            out += char
            // Past the mask end no index is a literal, so extra characters are appended unchanged.
            maskOffset++
        }

        return TransformedText(AnnotatedString(out), createOffsetMapping())
    }

    companion object

}
