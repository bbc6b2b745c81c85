/*
 * Binds the prospect conditions that the details object refers to: description, disclaimer and
 * link strings. Each stays null when missing from the JSON and is serialized back under the same
 * name.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.promobenefits

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class VisaPromoBenefitsProspectBapi @JsonCreator constructor(

    @JsonProperty("description")
    @get:JsonProperty("description")
    val description: String? = null,

    @JsonProperty("disclaimer")
    @get:JsonProperty("disclaimer")
    val disclaimer: String? = null,

    @JsonProperty("link")
    @get:JsonProperty("link")
    val link: String? = null
)
