/*
 * Jackson maps the subscriberInformations object into this holder of ShortTypologyBapi codes, a
 * subscriber IdBapi and two nested detail sections; every key is optional and missing ones stay
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Both physicalPersonalInformations and legalEntityInformations are nullable, and nothing here
 * stops both or neither being set, so readers need to check each one.
 */
data class CustomerSynthesisViewInformations @JsonCreator constructor(
    @JsonProperty("legalSituation")
    val legalSituation: ShortTypologyBapi? = null,
    @JsonProperty("doubleRelation")
    val doubleRelation: ShortTypologyBapi? = null,
    @JsonProperty("subscriberId")
    val subscriberId: IdBapi? = null,
    @JsonProperty("physicalPersonalInformations")
    val physicalPersonalInformations: CustomerSynthesisViewPhysicalPersonalInformations? = null,
    @JsonProperty("legalEntityInformations")
    val legalEntityInformations: CustomerSynthesisViewLegalEntityInformations? = null,
    @JsonProperty("marketingMarket")
    val marketingMarket: ShortTypologyBapi? = null,
    @JsonProperty("internalMicroMarketingMarket")
    val internalMicroMarketingMarket: ShortTypologyBapi? = null
)
