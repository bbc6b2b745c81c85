/*
 * The top-level payload is the items array of promo entries, with the rest of its resource shape
 * inherited from HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.promobenefits

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class VisaPromoBenefitsItemsBapi @JsonCreator constructor(

    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<VisaPromoBenefitsBapi>? = null

) : HalSingleResource()
