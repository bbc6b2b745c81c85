package fr.lantabex.pulsar.transfer.ui.formatter.iban

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.transfer.ui.formatter.TextFormatterFactory
import fr.lantabex.pulsar.transfer.ui.formatter.TextSpecialFormatter
import java.math.BigInteger

class IbanFormatter : TextSpecialFormatter() {

    /**
     * Formatter value with its separator spaces removed.
     */
    private fun stripSeparators(): String = value.replace(separator, "")

    /**
     * Determines if the IBAN has more letters than the number it should have.
     *
     * @param iban Iban to verify
     * @return true if too many letters
     */
    fun hasExcessiveLettersOf(iban: String): Boolean {
        // Integer halving: a 27-character string gives 13, and the result is true when fewer than
        // 13 characters remain after removing ibanCharsRegex matches.
        val maxDigitsCount: Int = iban.length / 2
        val realDigitsCount = IbanCountryEnum.ibanCharsRegex.replace(iban, "").length
        return maxDigitsCount > realDigitsCount
    }

    /**
     * Checks that [iban] (the formatted value when empty) has an allowed country and a
     * correct checksum.
     *
     * @param iban The IBAN to check
     * @param allowedCountryCodes Allowed country codes, all of them when empty
     * @return true if the IBAN is valid, false otherwise
     */
    @Suppress("ReturnCount")
    fun isValidIban(
        iban: String = "",
        allowedCountryCodes: List<String> = emptyList()
    ): Boolean {
        // An empty argument checks this formatter's own value instead.
        val ibanNow: String = iban.ifEmpty {
            stripSeparators()
        }
        // Case is raised for both checks; separators are removed only for the checksum.
        return isAllowedCountry(iban = ibanNow.toUpperFrench(), allowedCountryCodes = allowedCountryCodes) &&
                isValidChecksum(
                    ibanFormatted = ibanNow.replace(
                        oldValue = separator,
                        newValue = ""
                    ).toUpperFrench()
                )
    }

    fun isAllowedCountry(iban: String, allowedCountryCodes: List<String>): Boolean {
        val ibanNow: String = iban.ifEmpty {
            stripSeparators()
        }
        // No allowed list, or fewer than 2 characters, means any country is accepted.
        return if (allowedCountryCodes.isNotEmpty() && ibanNow.length >= 2) {
            allowedCountryCodes.contains(
                ibanNow.take(n = 2)
            )
        } else {
            true
        }
    }

    private fun isValidChecksum(ibanFormatted: String): Boolean {
        // Fewer than 6 characters or no two leading letters is always invalid.
        if (hasLetterPrefix(ibanFormatted = ibanFormatted)) {
            // Here we check the validity of IBAN length against the RE of IBANs
            val ibanCountry: IbanCountryEnum? = IbanCountryEnum.fromCode(
                code = ibanFormatted.take(n = 2)
            )
            // An unknown country skips the pattern check but still has its checksum computed.
            ibanCountry?.let {
                if (!Regex(pattern = it.pattern).matches(input = ibanFormatted)) {
                    return false
                }
            }
            // The country code and zeroed check digits are moved to the end of the chain
            val ibanCalcul = ibanFormatted.substring(
                startIndex = 4,
                endIndex = ibanFormatted.length
            ).plus(
                ibanFormatted.substring(startIndex = 0, endIndex = 2)
            ).plus("00")
            val sum98MinusMod: String = computeCheckDigits(ibanToTransform = ibanCalcul)
            // Exact string match, which is why the computed digits are padded to two characters.
            if (sum98MinusMod == ibanFormatted.substring(startIndex = 2, endIndex = 4)) {
                return true
            }
        }
        return false
    }

    /**
     * Calculates the 98-mod97 part of an IBAN.
     *
     * @param ibanToTransform The rearranged IBAN.
     * @return [String] sum98MinusMod
     */
    private fun computeCheckDigits(ibanToTransform: String): String {
        // BigInteger is needed because the numeric form is far longer than a Long; if nothing
        // remains, BigInteger throws NumberFormatException.
        val numeric = IbanCountryEnum.nonIbanCharsRegex.replace(
            input = ibanToTransform,
            replacement = ""
        ).run {
            IbanLettersEnum.lettersToDigits(this)
        }
        // We calculate modulo 97 and subtract it from 98
        val sum98MinusMod = BigInteger("98").subtract(
            BigInteger(
                numeric
            ).remainder(BigInteger("97"))
        ).toString()

        return if (sum98MinusMod.length < 2) {
            "0$sum98MinusMod"
        } else {
            sum98MinusMod
        }
    }

    private fun hasLetterPrefix(ibanFormatted: String): Boolean {
        return ibanFormatted.length > 5 &&
                ibanFormatted[0].isLetter() &&
                ibanFormatted[1].isLetter()
    }

    /**
     * Tries to correct an IBAN in which the OCR confused digits with letters, by replacing
     * those letters with the digits they are often confused with.
     *
     * @return the first corrected IBAN found valid, or null if no substitution gives a valid IBAN.
     */
    @Suppress("ReturnCount")
    fun fixLetterConfusions(iban: String): String? {
        // We suppose it has already been prior verified,
        // we are confident that the first 2 digits are correct.
        val countryCode = iban.take(n = 2)
        // Characters at indices 2 and 3; slice throws when the text is shorter than 4.
        val position: IntRange = 2..3
        val controlDigits: String = iban.slice(indices = position).toUpperFrench()
        // Text after the control digits.
        val bban: String = iban.substring(startIndex = position.last + 1)

        // lettersSubs and digitsSubs are read by the same index, so one letter mapping to several
        // digits has each tried in list order and the first valid result wins.
        for (i: Int in lettersSubs.indices) {
            // Each substitution is tried on the control digits alone, then on both parts,
            // then a second substitution is tried on the control digits
            val correctedControlDigits = controlDigits.replace(lettersSubs[i], digitsSubs[i])
            val correctedBban = bban.replace(lettersSubs[i], digitsSubs[i])

            var candidate = countryCode + correctedControlDigits + bban
            if (TextFormatterFactory.ibanFormatter.isValidIban(candidate)) {
                return candidate
            }
            candidate = countryCode + correctedControlDigits + correctedBban
            if (TextFormatterFactory.ibanFormatter.isValidIban(candidate)) {
                return candidate
            }
            // A second substitution is tried only when the first one changed the control digits.
            if (correctedControlDigits != controlDigits) {
                for (j: Int in lettersSubs.indices) {
                    val correctedInBbanBut = correctedControlDigits
                        .replace(lettersSubs[j], digitsSubs[j])
                    candidate = countryCode + correctedInBbanBut + bban
                    if (TextFormatterFactory.ibanFormatter.isValidIban(candidate)) {
                        return candidate
                    } else {
                        candidate = countryCode + correctedInBbanBut + correctedBban
                        if (TextFormatterFactory.ibanFormatter.isValidIban(candidate)) {
                            return candidate
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Scores an IBAN.
     *
     * @param ibanToTransform The IBAN to score
     *
     * @return the [IbanScore] of the IBAN
     */
    fun scoreIban(ibanToTransform: String): IbanScore =
        IbanScore.scoreFor(ibanToTransform)

    override val separator: String
        get() = " "

    override val typeName: String
        get() = "IBAN"

    /**
     * Inserts a space after every 4 characters; each insert shifts the next cut by one, hence 4,
     * 9, 14 and so on. "AB1234567890123456" gives "AB12 3456 7890 1234 56". A length that is a
     * multiple of 4 ends with a space, and beyond 36 characters the last group grows past four.
     */
    override fun format(valueToReformat: String): String {
        var result = valueToReformat

        if (result.length >= 4) {
            result = result.substring(startIndex = 0, endIndex = 4) +
                    separator + result.substring(startIndex = 4, endIndex = result.length)
        }

        if (result.length >= 9) {
            result = result.substring(startIndex = 0, endIndex = 9) +
                    separator + result.substring(startIndex = 9, endIndex = result.length)
        }

        if (result.length >= 14) {
            result = result.substring(startIndex = 0, endIndex = 14) +
                    separator + result.substring(startIndex = 14, endIndex = result.length)
        }

        if (result.length >= 19) {
            result = result.substring(startIndex = 0, endIndex = 19) +
                    separator + result.substring(startIndex = 19, endIndex = result.length)
        }

        if (result.length >= 24) {
            result = result.substring(startIndex = 0, endIndex = 24) +
                    separator + result.substring(startIndex = 24, endIndex = result.length)
        }

        if (result.length >= 29) {
            result = result.substring(startIndex = 0, endIndex = 29) +
                    separator + result.substring(startIndex = 29, endIndex = result.length)
        }

        if (result.length >= 34) {
            result = result.substring(startIndex = 0, endIndex = 34) +
                    separator + result.substring(startIndex = 34, endIndex = result.length)
        }

        if (result.length >= 39) {
            result = result.substring(startIndex = 0, endIndex = 39) +
                    separator + result.substring(startIndex = 39, endIndex = result.length)
        }
        return result
    }

    fun formatOrDefault(textToFormat: String?): String {
        return format(valueToReformat = textToFormat ?: value)
    }

    /**
     * Only lowercase 'o' becomes '0'; uppercase 'O' is left to fixLetterConfusions.
     */
    fun normalizeDetected(stringDetected: String): String =
        IbanCountryEnum.nonIbanCharsRegex.replace(
            input = stringDetected,
            replacement = ""
        ).replace("o", "0")

    companion object {
        /**
         * Contains the letters that we standardly found substituting for digits.
         */
        private val lettersSubs: List<Char> = listOf(
            'I',
            'I',
            'O',
            'S',
            'S',
            'S',
            'S',
            'B',
            'B',
            'A',
            'T'
        )

        /**
         * Contains the digits that we standardly found substituting letters.
         */
        private val digitsSubs: List<Char> = listOf(
            '1',
            '7',
            '0',
            '8',
            '3',
            '6',
            '5',
            '3',
            '8',
            '4',
            '7'
        )
    }
}
