package fr.lantabex.pulsar.sdk.domain.model.physicalperson

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonCivilStatusBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

/**
 * Entity representative of the business model for a civil status.
 *
 * @param useName user use name
 * @param firstName user first name
 * @param familyName user family name
 * @param sex user sex
 * @param civility user civility
 * @param birthDate user birth date
 * @param birthLocality user birth locality
 * @param birthDepartment user birth department
 * @param birthCountry user birth country
 * @param politicallyExposedPerson person is politically exposed person?
 * @param politicallyExposedCode politically exposed type
 * @param nationality user nationality
 * @param frenchTaxResident user is french resident ?
 * @param legalCapacity user legal capacity : adult / mineur...
 * @param relationType user relation type
 * @param bankNetworkMembership associated bank network
 */
data class CivilStatusEntity(
    val useName: String? = "",
    val firstName: String? = "",
    val familyName: String? = "",
    val sex: CivilStatusSex?,
    val civility: CivilStatusCivility?,
    val birthDate: String? = "",
    val birthLocality: CivilStatusBirthLocality?,
    val birthDepartment: CivilStatusBirthDepartment?,
    val birthCountry: CountryEnum?,
    val politicallyExposedPerson: Boolean? = false,
    val politicallyExposedCode: CivilStatusPoliticallyExposedCode?,
    val nationality: CivilStatusNationality?,
    val frenchTaxResident: Boolean? = false,
    val legalCapacity: CivilStatusLegalCapacity?,
    val relationType: CivilStatusRelationType?,
    val bankNetworkMembership: CivilStatusBankNetworkMembership?,
    val digitalizeIndicator: Boolean? = false,
    val deathDate: String? = ""
) {
    /**
     * Maps a possibly null BAPI model. Explicit nulls override the "" defaults, so missing strings
     * stay null rather than empty. Booleans pass through orFalse. Birth locality, department,
     * politically exposed code, nationality, relation type and bank network are always null from
     * this path.
     */
    constructor(civilStatusBapi: PhysicalPersonCivilStatusBapi?) : this(
        useName = civilStatusBapi?.useName,
        firstName = civilStatusBapi?.firstName,
        familyName = civilStatusBapi?.familyName,
        sex = civilStatusBapi.getSex(),
        civility = civilStatusBapi.getCivility(),
        birthDate = civilStatusBapi?.birthDate,
        birthLocality = null,
        birthDepartment = null,
        birthCountry = civilStatusBapi.getBirthCountry(),
        politicallyExposedPerson = civilStatusBapi?.politicallyExposedPerson.orFalse(),
        politicallyExposedCode = null,
        nationality = null,
        frenchTaxResident = civilStatusBapi?.frenchTaxResident.orFalse(),
        legalCapacity = civilStatusBapi.getLegalCapacity(),
        relationType = null,
        bankNetworkMembership = null,
        digitalizeIndicator = civilStatusBapi?.digitalizeIndicator.orFalse(),
        deathDate = civilStatusBapi?.deathDate
    )
}
