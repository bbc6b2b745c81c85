/*
 * Restricts and cleans text typed into EditText fields. It builds Android InputFilters that drop
 * characters outside a configurable allowed set and can keep slashes from doubling or sitting at
 * either end of the text. It also sanitizes whole strings with the same rules, strips some French
 * accents, and trims amount input to one separator and two decimals. Each filter captures an
 * EditTextUtilsParameters value. filterSequence asks isAllowedChar about each inserted character,
 * and when the insertion must change, filterText rebuilds it and normalizeSlashes adjusts it to
 * the slashes around the insertion point.
 */
package fr.lantabex.pulsar.transfer.ui.utils

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import java.io.Serializable

class EditTextUtils(
    authorizeOperators: String
) {
    private val commaSeparator = ','
    private val dotSeparator = '.'
    /**
     * The constructor string's characters form the operator set that isAllowedChar adds only when
     * useOperators is on.
     */
    private val authorizedOperators = authorizeOperators.toList()
    private val lowercaseRange = 'a'..'z'
    private val uppercaseRange = 'A'..'Z'
    private val digitRange = '0'..'9'
    /**
     * Allowed only under useSpecialAlpha; each entry's index must match its replacement in
     * replacementChars.
     */
    private val accentedChars =
        listOf(
            'ç',
            'é',
            'è',
            'â',
            'à',
            'ù',
            'û',
            'î'
        )
    /**
     * A negated class that matches any single character outside the listed set; its contents are
     * not derived from the lists used by isAllowedChar.
     */
    val allowedCharsRegex = Regex("[^a-zA-Z0-9.\\-/+=@_' éèêëàâäôöûüîïÉÈÊËÀÂÄÔÖÛÜÎÏ%çùÇ*:,()]")
    private val specialChars = listOf('/', '-', '?', ':', '(', ')', '.', ',', '\'', '+', ' ')
    private val operatorChars = listOf('-', '+', '/', '=', '@', '_', '*', ':', ',', '(', ')', '\'', '%')
    /**
     * Added, together with operatorChars, only when useExtraChars is true.
     */
    private val specialAccentedChars = listOf(
        'ê',
        'ë',
        'ä',
        'ô',
        'ö',
        'û',
        'ü',
        'ï',
        'É',    // Accent aigu
        'È',    // Accent grave
        'Ê',    // Accent circonflexe
        'Ë',    // Trema
        'À',    // Accent grave
        'Â',    // Accent circonflexe
        'Ä',    // Trema
        'Ô',    // Accent circonflexe
        'Ö',    // Trema
        'Û',    // Accent circonflexe
        'Ü',    // Trema
        'Î',    // Accent circonflexe
        'Ï',    // Trema
        'Ç',    // Cédille
    )
    /**
     * Parallel to accentedChars, eight entries each: index 0 'ç' becomes 'c', index 1 'é' becomes
     * 'e', and so on.
     */
    private val replacementChars = listOf('c','e', 'e', 'a', 'a', 'u', 'u', 'i')

    /**
     * Removes every '//' pair before replacing accents, so 'a///b' becomes 'a/b' and 'façade été'
     * becomes 'facade ete'; uppercase and other accents stay.
     */
    fun transliterateAccents(initText: String): String {
        var text = initText
        text = text.replace("//", "")
        accentedChars.forEachIndexed { index, char ->
            text = text.replace(char, replacementChars[index])
        }
        return text
    }

    /**
     * Uses the data class defaults: letters, digits, the constructor's operators and the eight
     * lowercase accents, with no length limit.
     */
    var defaultFilter: InputFilter = createFilter(EditTextUtilsParameters())
        private set

    /**
     * Only ASCII letters, digits and space (added because useOperators is false), capped at 24
     * characters.
     */
    var inputFilters: List<InputFilter> =
        listOf(
            createFilter(
                EditTextUtilsParameters(
                    useExtraChars = false,
                    useSpecialAlpha = false,
                    useSpecialOperators = false,
                    useSlashRules = false,
                    useOperators = false,
                )
            ),
            InputFilter.LengthFilter(24)
        )
        private set


    /**
     * Follows the InputFilter contract: returning null keeps the typed text, and a returned
     * sequence replaces it.
     */
    private fun createFilter(parameters: EditTextUtilsParameters): InputFilter {
        return InputFilter { source: CharSequence, sourceStart: Int, sourceEnd: Int, destination: Spanned, destinationStart: Int, destinationEnd: Int ->
            filterSequence(
                parameters,
                this@EditTextUtils,
                source,
                sourceStart,
                sourceEnd,
                destination,
                destinationStart,
                destinationEnd
            )
        }
    }

    private fun filterSequence(
        parameters: EditTextUtilsParameters,
        utils: EditTextUtils,
        sequence: CharSequence,
        sourceStart: Int,
        sourceEnd: Int,
        spanned: Spanned,
        destinationStart: Int,
        destinationEnd: Int
    ): CharSequence? {
        val insertedText: CharSequence = sequence.subSequence(sourceStart, sourceEnd)

        var newCharIsNotAllowed = false
        for (index in 0 until insertedText.length) {
            if (!utils.isAllowedChar(
                    insertedText[index],
                    parameters
                )
            ) {
                newCharIsNotAllowed = true
                break
            }
        }

        // With slash rules on, an insertion that fails the slash check is rebuilt even if every
        // character is allowed; otherwise the character test decides.
        if (parameters.useSlashRules) {
            val isNotInvalidSlashInput =
                !utils.isValidSlashInput(sequence, spanned, destinationStart, destinationEnd)
            if (isNotInvalidSlashInput) {
                return filterText(
                    parameters,
                    sequence,
                    sourceEnd,
                    spanned.toString(),
                    destinationStart,
                    destinationEnd
                )
            }
        }
        // Any disallowed character sends the whole insertion through filterText.
        return when (newCharIsNotAllowed) {
            false -> null
            true -> filterText(
                parameters,
                sequence,
                sourceEnd,
                spanned.toString(),
                destinationStart,
                destinationEnd
            )
        }
    }

    /**
     * Empty source, a deletion, is accepted. Otherwise it returns false when the insertion starts
     * with '/' at position 0 or right after a '/', ends with '/' at the end of the text or ahead
     * of a '/' that is not the last character, or contains '//'. Example: text 'ab/', cursor at 3,
     * typing '/' gives false. The whole source is read, not only the sourceStart..sourceEnd span.
     */
    private fun isValidSlashInput(
        source: CharSequence, destination: Spanned,
        destinationStart: Int, destinationEnd: Int
    ): Boolean {
        val inputIsEmpty = source.isNotEmpty()
        return if (inputIsEmpty) {
            val isNotInvalidSlashInput: Boolean =
                source.first() != '/' || (destinationStart != 0 && (destinationStart <= 0 || destination[destinationStart - 1] != '/'))
            val isInvalidSlashInput: Boolean =
                source.last() == '/' && (destinationEnd == destination.length || destinationEnd < destination.length - 1 && destination[destinationEnd] == '/')
            isNotInvalidSlashInput && !isInvalidSlashInput && !source.contains("//")
        } else true
    }

    /**
     * True when the text has a comma, the Editable does not end with one, and three or more
     * characters follow the first comma: '1,234' has the comma at 1 and length 5, and 1 + 3 <= 4.
     */
    private fun isCommaDecimalOverflow(input: String, s: Editable?): Boolean =
        input.contains(commaSeparator)
                && (s == null || s[s.length - 1] != commaSeparator)
                && input.indexOf(commaSeparator) + 3 <= input.length - 1

    private fun isDotDecimalOverflow(input: String, s: Editable?): Boolean =
        input.contains(dotSeparator) && (s == null || s[s.length - 1] != dotSeparator) && input.indexOf(
            dotSeparator
        ) + 3 <= input.length - 1

     /**
      * Fixes separators first, then trims decimals, and after each change writes back with setText
      * and moves the cursor to the end.
      */
     fun formatAmountInput(s: Editable?, editText: EditText) {


        var string = s.toString()
        var initialIndex = 0
        var nbSeparators = 0

        for (i in string.indices) {
            if (string[i] == commaSeparator || string[i] == dotSeparator) {
                nbSeparators += 1
                initialIndex = i
            }
        }
        // Only the last separator found is removed, so '1,2.3' becomes '1,23' and '1,2,3,4' still
        // keeps two.
        if (nbSeparators > 1) {
            val substring = string.substring(0, initialIndex)
            val substring2 = string.substring(initialIndex + 1)
            string = substring + substring2
            editText.setText(string)
            editText.setSelection(editText.text.length)
        }

        // Keeps the separator plus two digits, so '1,234' becomes '1,23'; the comma is tested
        // before the dot.
        if (isCommaDecimalOverflow(string, s)) {
            string = string.substring(0, string.indexOf(commaSeparator) + 3)
            editText.setText(string)
            editText.setSelection(string.length)
        } else if (isDotDecimalOverflow(string, s)) {
            string = string.substring(0, string.indexOf(dotSeparator) + 3)
            editText.setText(string)
            editText.setSelection(string.length)
        }
    }

    /**
     * Removes the characters that are not allowed and applies
     * slash (/) rules.
     *
     * @param originalString The string to normalize
     * @param maxChar The maximum length of the result
     *
     * @return The normalized result
     */
    fun sanitize(originalString: String, maxChar: Int): String {
        var string = originalString
        val newString = StringBuilder()
        // This is the same character set as createFilters: ASCII letters, digits, constructor
        // operators and specialChars, with no accents.
        val parameters =
            EditTextUtilsParameters(
                useExtraChars = false,
                useSpecialAlpha = false,
                useSpecialOperators = true,
                useSlashRules = true,
                useOperators = true,
            )
        for (element in string.indices) {
            if (isAllowedChar(string[element], parameters)) {
                newString.append(string[element])
            }
        }
        string = newString.toString()

        string = string
            .replace("^/+".toRegex(), "") // Removes starting slashes
            .replace("/{2,}".toRegex(), "/") // Removes double slashes

        string = string.replace("/+$".toRegex(), "") // Removes last slash(es)
        // Drops a slash that take would leave as the last character: 'ab/cd' with maxChar 3
        // becomes 'abcd', then 'abc'.
        if (string.length >= maxChar && string[maxChar - 1] == '/') string =
            string.removeRange(maxChar - 1, maxChar)
        return string.take(maxChar)
    }

    /**
     * Keeps allowed characters from index 0 up to sourceEnd, then, with slash rules on, normalizes
     * slashes against the surrounding text.
     */
    fun filterText(
        parameters: EditTextUtilsParameters,
        source: CharSequence,
        sourceEnd: Int,
        destination: CharSequence,
        destinationStart: Int,
        destinationEnd: Int
    ): String {
        val builder = StringBuilder()
        for (j in 0 until sourceEnd) {
            val sourceChar: Char = source[j]
            if (isAllowedChar(sourceChar, parameters)) {
                builder.append(sourceChar)
            }
        }
        var res = builder.toString()
        if (parameters.useSlashRules) {
            res = normalizeSlashes(res, destination, destinationStart, destinationEnd)
        }
        return res
    }

    /**
     * Strips leading slashes when inserting at the start or after a '/', collapses runs to one,
     * and strips trailing slashes when inserting at the end or before a '/'. Example: 'x//y/'
     * inserted at the end of 'ab' gives 'x/y'.
     */
    private fun normalizeSlashes(
        originalString: String,
        destination: CharSequence,
        destinationStart: Int,
        destinationEnd: Int
    ): String {
        var string = originalString
        string =
            if (destinationStart == 0 || destinationStart > 0 && destination[destinationStart - 1] == '/') {
                string.replace("^/+".toRegex(), "")
            } else {
                string
            }
        string = string.replace("/{2,}".toRegex(), "/")
        string =
            if (destinationEnd == destination.length || destinationEnd < destination.length - 1 && destination[destinationEnd] == '/') {
                string.replace("/+$".toRegex(), "")
            } else {
                string
            }
        return string
    }

    /**
     * Each call returns a new filter pair with the sanitize character set and slash rules, capped
     * at maxChar.
     */
    fun createFilters(maxChar: Int): List<InputFilter> {
        return listOf(
            createFilter(
                EditTextUtilsParameters(
                    useExtraChars = false,
                    useSpecialAlpha = false,
                    useSpecialOperators = true,
                    useSlashRules = true,
                    useOperators = true,
                )
            ),
            InputFilter.LengthFilter(maxChar)
        )
    }

    /**
     * Rebuilds the allowed list on every call; without useOperators, a space is added instead. The
     * match uses equals, so only a Char can be accepted.
     */
    fun isAllowedChar(
        c: Serializable,
        parameters: EditTextUtilsParameters
    ): Boolean {
        var usedCharacters = (lowercaseRange + uppercaseRange + digitRange).toMutableList()
        if (parameters.useOperators)
            usedCharacters.addAll(authorizedOperators)
        else usedCharacters.add(' ')
        if (parameters.useSpecialOperators)
            usedCharacters.addAll(specialChars)
        if (parameters.useSpecialAlpha)
            usedCharacters.addAll(accentedChars)
        if (parameters.useExtraChars)
            usedCharacters.addAll(operatorChars + specialAccentedChars)
        return usedCharacters.contains(c)
    }

    companion object
}
