package fr.lantabex.pulsar.transfer.ui.widget.edittext

import android.text.InputFilter
import android.text.Spanned

internal class InputFilterNumberMinMax(minimum: Double, maximum: Double) : InputFilter {

    private var minValue: Double = minimum
    private var maxValue: Double = maximum

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Remove the string out of destination that is to be replaced
        return try {

            // Rebuilds the text the edit would produce. For example, with dest "12,5",
            // dstart=dend=2 and source "0", the result is "120,5".
            var newVal = (dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length))
            // Add the new string in
            newVal = (newVal.substring(0, dstart) + source.toString() + newVal.substring(dstart, newVal.length))

            // A comma counts as the decimal point, so "120,5" parses as 120.5.
            val input = newVal.replace(",", ".").toDouble()
            // Returning "" refuses the edit, while null accepts it unchanged. Deletions are
            // checked the same way.
            if (isInRange(minOf(minValue, maxValue, 0.0), maxOf(minValue, maxValue), input)) null else ""
        } catch (nfe: NumberFormatException) {
            // Text that does not parse, such as empty text, is accepted.
            null
        }
    }

    // Bounds may be given in either order
    private fun isInRange(a: Double, b: Double, c: Double): Boolean {
        return if (b > a) c in a..b else c in b..a
    }
}
