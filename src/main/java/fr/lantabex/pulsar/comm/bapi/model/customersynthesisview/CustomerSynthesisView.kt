/*
 * Jackson builds this read-only holder from a JSON object's identification and subscriber
 * sections; a missing key leaves its field null.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersynthesisview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both parameters default to null, so Kotlin callers may omit either.
 */
data class CustomerSynthesisView @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: CustomerSynthesisViewIdentification? = null,
    @JsonProperty("subscriberInformations")
    val subscriberInformations: CustomerSynthesisViewInformations? = null
)
