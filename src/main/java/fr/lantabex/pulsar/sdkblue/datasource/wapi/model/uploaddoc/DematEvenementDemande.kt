/*
 * Holds the event attached to a document request as four optional text fields, each read from and
 * written to the JSON key of the same name.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.uploaddoc

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and defaults to null, so Kotlin callers can build it with any subset
 * of fields.
 */
data class DematEvenementDemande @JsonCreator constructor(
    @JsonProperty("code") @get:JsonProperty("code") val code: String? = null,
    @JsonProperty("label") @get:JsonProperty("label") val label: String? = null,
    @JsonProperty("type") @get:JsonProperty("type") val type: String? = null,
    @JsonProperty("domaineBancaire") @get:JsonProperty("domaineBancaire") val domaineBancaire: String? = null,
)
