@file:JvmName("MediaKt")

package fr.lantabex.pulsar.profile.ui.model

import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusLegalCapacity
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter

/**
 * Formate un numéro de téléphone selon son indicatif pays, en remplaçant les X par des puces.
 */
fun String.formatPhoneNumber(phoneCountryCode: String): String {
    // Strips the leading plus so it matches dialCode, e.g. "+33" gives "33".
    val code = phoneCountryCode.drop(1)
    return if (code == CountryEnum.FRANCE.dialCode) {
        PhoneNumberFormatter.formatGroupedNumber(this).replace("X", "\u2022")
    } else {
        PhoneNumberFormatter.formatWithCountryCode(this, phoneCountryCode).replace("X", "\u2022")
    }
}

/**
 * Retourne si l'utilisateur a au moins un média avec le numéro de mobile privé en authentifié.
 */
fun hasSecureMobile(medias: List<Media>): Boolean =
    medias.filterIsInstance<MobilePhone>().firstOrNull { it.isPrivate }?.isSecuredOperations ?: false

/**
 * Determines if the user can manage opt-in for his personal information
 */
fun isAuthorizedUserOptin(civilStatus: CivilStatus?): Boolean =
    civilStatus?.legalCapacity?.toInt()?.let {
        // Compares the numeric capacity with the enum ordinal, so reordering
        // CivilStatusLegalCapacity changes the result; a null status or capacity gives false.
        it >= CivilStatusLegalCapacity.MAJOR_7.ordinal
    } ?: false

/**
 * Determines if the user can update his mobile phone
 */
fun isUserAuthorizedUpdateMobile(civilStatus: CivilStatus?): Boolean =
    civilStatus?.legalCapacity?.toInt()?.let {
        // Only these two ordinals allow the update; every other capacity is refused.
        it == CivilStatusLegalCapacity.MAJOR_7.ordinal || it == CivilStatusLegalCapacity.MINOR_1.ordinal
    } ?: false
