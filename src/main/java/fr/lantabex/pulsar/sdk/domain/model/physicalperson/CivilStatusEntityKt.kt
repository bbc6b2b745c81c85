package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonCivilStatusBapi
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

/**
 * Extension method for [PhysicalPersonCivilStatusBapi] to return the [CountryEnum] matching its birth country code.
 * @receiver [PhysicalPersonCivilStatusBapi] get birth country
 * @return [CountryEnum]
 */
internal fun PhysicalPersonCivilStatusBapi?.getBirthCountry(): CountryEnum? {
    // The incoming code is lowercased before comparing, so "FR" matches an entry whose isoCode is
    // "fr". An unknown code yields null, and if codes repeat, the first declared entry wins.
    return CountryEnum.entries.firstOrNull { it.isoCode == this?.birthCountry?.code?.lowercase() }
}

/**
 * Extension method for [PhysicalPersonCivilStatusBapi] to return the [CivilStatusCivility] matching its civility code.
 * @receiver [PhysicalPersonCivilStatusBapi] get user civility
 * @return [CivilStatusCivility]
 */
internal fun PhysicalPersonCivilStatusBapi?.getCivility(): CivilStatusCivility? {
    // Exact, case-sensitive match on the code, unlike the birth country lookup. An unknown code
    // gives null.
    return CivilStatusCivility.entries.firstOrNull { it.code == this?.civility?.code }
}

/**
 * Extension method for [PhysicalPersonCivilStatusBapi] to return the [CivilStatusLegalCapacity] matching its legal capacity code.
 * @receiver [PhysicalPersonCivilStatusBapi] get user legal capacity
 * @return [CivilStatusLegalCapacity]
 */
internal fun PhysicalPersonCivilStatusBapi?.getLegalCapacity(): CivilStatusLegalCapacity? {
    // Entry codes are non-null strings, so a null receiver, null capacity or unknown code always
    // gives null. The comparison is exact, so "7" does not match "07".
    return CivilStatusLegalCapacity.entries.firstOrNull { it.code == this?.legalCapacity?.code }
}

/**
 * Extension method for [PhysicalPersonCivilStatusBapi] to return the [CivilStatusSex] matching its sex code.
 * @receiver [PhysicalPersonCivilStatusBapi] get user sex
 * @return [CivilStatusSex]
 */
internal fun PhysicalPersonCivilStatusBapi?.getSex(): CivilStatusSex? {
    // Exact code match, with the first declared entry winning. A value that matches nothing gives
    // null.
    return CivilStatusSex.entries.firstOrNull { it.code == this?.sex?.code }
}
