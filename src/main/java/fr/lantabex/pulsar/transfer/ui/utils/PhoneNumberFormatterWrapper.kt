/*
 * Wraps PhoneNumberFormatter: masking shows each 'X' of the grouped number as a bullet, and
 * formatting replaces invalid characters with the given text.
 */
package fr.lantabex.pulsar.transfer.ui.utils

import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter

class PhoneNumberFormatterWrapper {
    fun maskPhoneNumber(phone: String): String =
        PhoneNumberFormatter.formatGroupedNumber(phone)
            .replace("X", "•")

    fun formatPhoneNumber(phoneNumber: String, replacement: String): String =
        PhoneNumberFormatter.invalidCharsRegex.replace(phoneNumber, replacement)
}
