/*
 * Holds the characteristics of a legal entity as they are read from or written to JSON. Jackson
 * binds each property to the JSON key of the same name.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.PostalAddressBapi

/**
 * Every parameter defaults to null, so a JSON object that leaves out any key still builds.
 * lastDateBalanceSheet and siren stay raw strings and are neither parsed nor checked.
 */
data class LegalEntityCharacteristicsBapi @JsonCreator constructor(

        @JsonProperty("annualRevenue")
        val annualRevenue: AmountBapi? = null,
        @JsonProperty("clientKnowledgeStatusType")
        val clientKnowledgeStatusType: ShortTypologyBapi? = null,
        @JsonProperty("lastDateBalanceSheet")
        val lastDateBalanceSheet: String? = null,
        @JsonProperty("professionalPostalAddress")
        val professionalPostalAddress: PostalAddressBapi? = null,
        @JsonProperty("siren")
        val siren: String? = null)
