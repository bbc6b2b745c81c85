/*
 * Describes a person's identification: id, legal situation, label, status, first contact date,
 * agency, advisor and relation type. Each maps one-to-one to a JSON key for both reading and
 * writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AdvisorBapi

/**
 * Defaults differ by field. The typology fields default to a ShortTypologyBapi built from two
 * empty strings, and label and firstContactDate default to empty text. Agency and advisor default
 * to null, so callers must null-check those two even on a default-built object. firstContactDate
 * is kept as raw text, and its format is not checked here.
 */
data class PersonIdentificationBapiV3 @JsonCreator() constructor(
        @param:JsonProperty("personId") @get:JsonProperty("personId")
        val personId: IdBapi? = IdBapi(),
        @param:JsonProperty("legalSituation") @get:JsonProperty("legalSituation")
        val legalSituation: ShortTypologyBapi? = ShortTypologyBapi("", ""),
        @param:JsonProperty("label") @get:JsonProperty("label")
        val label: String? = "",
        @param:JsonProperty("personStatus") @get:JsonProperty("personStatus")
        val personStatus: ShortTypologyBapi? = ShortTypologyBapi("", ""),
        @param:JsonProperty("firstContactDate") @get:JsonProperty("firstContactDate")
        val firstContactDate: String? = "",
        @param:JsonProperty("agency") @get:JsonProperty("agency")
        val agency: AgencyBapi? = null,
        @param:JsonProperty("advisor") @get:JsonProperty("advisor")
        val advisor: AdvisorBapi? = null,
        @param:JsonProperty("relationType") @get:JsonProperty("relationType")
        val relationType: ShortTypologyBapi? = ShortTypologyBapi("", "")
)
