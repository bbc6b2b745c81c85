/*
 * Carries extra merchant attributes, each held as an optional list of strings, and can be passed
 * wherever a MenigaResource is expected.
 */
package fr.lantabex.pulsar.comm.meniga.model.merchant

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Informations complémentaires des merchants.
 */
data class CustomAttributesMerchantsTopMeniga @JsonCreator
/**
 * Every parameter defaults to null, so Kotlin code may omit any of them; isSubscription is a
 * string list, not a boolean.
 */
constructor(@JsonProperty("isSubscription")
            val isSubscription: List<String>? = null,
            @JsonProperty("logoUrl")
            val logoUrl: List<String>? = null,
            @JsonProperty("categoryDisplay")
            val categoryDisplay: List<String>? = null)
    : MenigaResource
