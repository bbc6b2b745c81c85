@file:JvmName("MediaKt")

package fr.lantabex.pulsar.profilesdk.ui.model

import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter

/**
 * Returns the mobile phone's value masked, with a prefix specified by the country code
 *
 * @param number the displayed value
 * @param countryCode the country code (eg: "+33")
 *
 * @return the formatted phone string
 */
fun maskPhone(number: String, countryCode: String): String =
    number.formatMaskedPhone(countryCode)

/**
 * Formats a phone number string with a country code and masks the number portion.
 *
 * The number is formatted with the given country code, then every "X" placeholder
 * is replaced by a bullet character.
 *
 * @param phoneCountryCode The country code used to format the phone number.
 * @return A masked and formatted phone number string.
 */
private fun String.formatMaskedPhone(phoneCountryCode: String): String =
    PhoneNumberFormatter.formatWithCountryCode(this, phoneCountryCode)
        .replace("X", "\u2022")

/**
 * Any media that is not a MobilePhone, or whose isSecuredOperations is false, becomes a default
 * MobilePhone, never null.
 */
fun Media.toMobilePhone(): MobilePhone =
    (this as? MobilePhone)
        ?.takeIf { it.isSecuredOperations }
        ?: MobilePhone()

/**
 * Only the first MobilePhone with this usage is checked, so a later secured one is ignored; false
 * when none matches.
 */
fun List<Media>.hasSecuredMobilePhone(usage: MediaUsage): Boolean =
    filterIsInstance<MobilePhone>()
        .firstOrNull { it.usage == usage }
        ?.isSecuredOperations == true
