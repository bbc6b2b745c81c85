/*
 * Binds a single benefit with description, visual and link strings. Each string stays null when
 * its JSON field is absent, and the getter annotations keep the serialized names the same.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.promobenefits

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class VisaPromoBenefitsDetailBapi @JsonCreator constructor(

    @JsonProperty("description")
    @get:JsonProperty("description")
    val description: String? = null,

    @JsonProperty("visual")
    @get:JsonProperty("visual")
    val visual: String? = null,

    @JsonProperty("benefitLink")
    @get:JsonProperty("benefitLink")
    val benefitLink: String? = null
)
