/*
 * Groups a person's id, legal situation, label, status, agency and advisor, each bound to its
 * matching JSON key, on a HalSingleResource subclass.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Only label is non-nullable; every other property is nullable and defaults to null, so callers
 * must null-check them before use.
 */
data class IdentificationBapi @JsonCreator constructor(
        @JsonProperty("personId") val personId: IdBapi? = null,
        @JsonProperty("legalSituation") val legalSituation: LegalSituationBapi? = null,
        @JsonProperty("label") val label: String = "",
        @JsonProperty("personStatus") val personStatus: PersonStatusBapi? = null,
        @JsonProperty("agency") val agency: AgencyBapi? = null,
        @JsonProperty("advisor") val advisor: AdvisorBapi? = null
) : HalSingleResource()
