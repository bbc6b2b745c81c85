/*
 * Holds five legal-entity classification codes, each a ShortTypologyBapi, which Jackson binds
 * through the annotated constructor under the key named in each JsonProperty.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field is nullable and defaults to null, so a payload lacking any key still builds;
 * renaming a Kotlin property leaves its JSON key unchanged.
 */
data class CustomerSynthesisViewLegalEntityInformations @JsonCreator constructor(

    @JsonProperty("relationnalSegmentationCode")
    val relationnalSegmentationCode: ShortTypologyBapi? = null,

    @JsonProperty("businessChallengeCode")
    val businessChallengeCode: ShortTypologyBapi? = null,

    @JsonProperty("professionalLoanHolderType")
    val professionalLoanHolderType: ShortTypologyBapi? = null,

    @JsonProperty("nafN5")
    val nafN5: ShortTypologyBapi? = null,

    @JsonProperty("internalLegalEntityMarketingSegmentation")
    val internalLegalEntityMarketingSegmentation: ShortTypologyBapi? = null,
)
