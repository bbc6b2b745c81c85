/*
 * Wraps the eligibility flag found under the eligibilite key of SignaturesDocument.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

import com.fasterxml.jackson.annotation.JsonProperty

data class SignaturesDocumentEligibilite(
    @JsonProperty("estEligible") @get:JsonProperty("estEligible") val eligible: Boolean? = false
)
