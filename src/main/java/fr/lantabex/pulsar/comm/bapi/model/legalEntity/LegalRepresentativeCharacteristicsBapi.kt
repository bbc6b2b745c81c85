/*
 * Carries a legal representative's brackets, postal address and pcs4Insee typology. Jackson binds
 * each one to the JSON key that matches its property name.
 */
package fr.lantabex.pulsar.comm.bapi.model.legalEntity

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.PostalAddressBapi

/**
 * All five properties default to null, so partial JSON still deserializes. Because this is a data
 * class, two instances with equal properties compare equal.
 */
data class LegalRepresentativeCharacteristicsBapi @JsonCreator constructor(

        @JsonProperty("incomeBracket") val incomeBracket: ShortTypologyBapi? = null,
        @JsonProperty("legalPostalAddress") val legalPostalAddress: PostalAddressBapi? = null,
        @JsonProperty("pcs4Insee") val pcs4Insee: ShortTypologyBapi? = null,
        @JsonProperty("realEstateBracket") val realEstateBracket: ShortTypologyBapi? = null,
        @JsonProperty("savingsInvestmentsBracket") val savingsInvestmentsBracket: ShortTypologyBapi? = null)
