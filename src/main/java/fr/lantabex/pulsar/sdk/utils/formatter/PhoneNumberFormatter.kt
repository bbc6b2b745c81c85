package fr.lantabex.pulsar.sdk.utils.formatter

import android.telephony.PhoneNumberUtils
import java.util.Locale

/**
 * Formatter and validator of phone numbers.
 */
object PhoneNumberFormatter {

    /**
     * Allows digits, spaces, brackets, plus and hyphen, and matches() needs the whole string to
     * fit. An empty string matches.
     */
    private val validNumberRegex = "[0-9 ()+-]*".toRegex()
    /**
     * Matches runs of any other character, spaces included, so replacing with it strips them.
     */
    val invalidCharsRegex = "[^0-9()+-]*".toRegex()

    /**
     * Splits the last 8 characters in pairs and separates the last character of the leading part.
     *
     * For instance, `+33600112233` -> `+33 6 00 11 22 33`
     *
     * @param phoneNumberToReformat number to reformat
     */
    fun formatGroupedNumber(phoneNumberToReformat: String): String {
        // Takes everything before the last 8 characters, which is empty for 8 characters or fewer.
        // For example, "+33600112233" gives "+336".
        val mobileNumberPrefix =
            phoneNumberToReformat.take((phoneNumberToReformat.length - 8).coerceAtLeast(0))

        val mobileNumberPrefixFormatted = mobileNumberPrefix.let {
            // "+336" becomes "+33 6". Prefixes of 2 characters or less are kept whole.
            if (it.length > 2) {
                "${it.dropLast(1)} ${it.takeLast(1)}"
            } else {
                it
            }
        }

        val mobileNumberSuffixFormatted = phoneNumberToReformat
            .takeLast(8.coerceAtMost(phoneNumberToReformat.length))
            .chunked(2)
            .joinToString(" ")
        // trim drops the leading space when the prefix is empty. For example, "00112233" gives "00
        // 11 22 33".
        return "$mobileNumberPrefixFormatted $mobileNumberSuffixFormatted".trim()
    }

    /**
     * Inserts a space between the country code and the rest of the number.
     *
     * @param phoneNumberToReformat phone number to reformat, starting with [phoneCountryCode]
     * @param phoneCountryCode country code the number starts with
     */
    fun formatWithCountryCode(phoneNumberToReformat: String, phoneCountryCode: String): String {
        val beginningOfNumber = phoneCountryCode + " "

        // Only the code's length is used and its content is not compared. "+33600112233" with
        // "+33" gives "+33 600112233", and a code longer than the number throws.
        val endOfNumber = phoneNumberToReformat.substring(phoneCountryCode.length)
        return "$beginningOfNumber$endOfNumber".trim()
    }

    /**
     * Formats the number with [PhoneNumberUtils.formatNumber] for France, or returns it unchanged
     * when it cannot be formatted.
     */
    fun formatPhoneNumber(phoneNumberToReformat: String): String {
        return PhoneNumberUtils.formatNumber(phoneNumberToReformat, Locale.FRANCE.country)
            ?: phoneNumberToReformat
    }

    fun isValidPhoneNumber(phoneNumberToVerify: String): Boolean {
        // The regex narrows the platform check to digits, spaces, brackets, plus and hyphen.
        return PhoneNumberUtils.isWellFormedSmsAddress(phoneNumberToVerify) &&
                validNumberRegex.matches(phoneNumberToVerify)
    }
}
