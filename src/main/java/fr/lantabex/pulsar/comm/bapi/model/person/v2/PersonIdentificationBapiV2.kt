package fr.lantabex.pulsar.comm.bapi.model.person.v2

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AdvisorBapi

/**
 * BAPI : variable info du client (personne).
 */
data class PersonIdentificationBapiV2 (
    @JsonProperty("personId") val personId: IdBapi? = IdBapi(),
    @JsonProperty("legalSituation") val legalSituation: ShortTypologyBapi? = ShortTypologyBapi("",""),
    @JsonProperty("label") val label: String? = "",
    @JsonProperty("personStatus") val personStatus: ShortTypologyBapi? = ShortTypologyBapi("",""),
    @JsonProperty("firstContactDate") val firstContactDate: String? = "",
    @JsonProperty("agency") val agency: AgencyBapi? = null,
    @JsonProperty("advisor") val advisor: AdvisorBapi? = null,
    @JsonProperty("relationType") val relationType: ShortTypologyBapi? = ShortTypologyBapi("","")
)
