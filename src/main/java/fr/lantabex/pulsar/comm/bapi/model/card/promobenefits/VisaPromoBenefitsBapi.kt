/*
 * Binds one promo entry, made of a list of code strings and a details object. As a plain class,
 * two instances compare by reference, not by content.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.promobenefits

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class VisaPromoBenefitsBapi @JsonCreator constructor(

    @JsonProperty("codes")
    @get:JsonProperty("codes")
    val codes: List<String>? = null,

    @JsonProperty("content")
    @get:JsonProperty("content")
    val content: VisaPromoBenefitsDetailsBapi? = null
)
