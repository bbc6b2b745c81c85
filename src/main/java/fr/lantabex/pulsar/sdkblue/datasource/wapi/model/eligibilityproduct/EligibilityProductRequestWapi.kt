/*
 * Forms the eligibility request body for Jackson, pairing two CodeLabelTypeWapi fields with a
 * listeTitulaires list of client entries.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

/**
 * Unset fields default to null, and the getter annotations pin the JSON key names.
 */
data class EligibilityProductRequestWapi @JsonCreator constructor(
    @JsonProperty("typeAffaire") @get:JsonProperty("typeAffaire") val typeAffaire: CodeLabelTypeWapi? = null,
    @JsonProperty("typeVente") @get:JsonProperty("typeVente") val typeVente: CodeLabelTypeWapi? = null,
    @JsonProperty("listeTitulaires") @get:JsonProperty("listeTitulaires") val listeTitulaires: List<EligibilityProductClientWapi>? = null
)
