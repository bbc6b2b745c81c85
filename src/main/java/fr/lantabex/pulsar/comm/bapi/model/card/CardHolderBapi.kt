/*
 * Models a card holder in JSON, with a name and a ShortTypologyBapi type, and extends
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Unlike most of its sibling models, this is not a data class, so equals, hashCode and toString
 * are not generated here from its two fields.
 */
class CardHolderBapi @JsonCreator constructor(
    @JsonProperty("cardHolderName") @get:JsonProperty("cardHolderName") val cardHolderName: String? = null,
    @JsonProperty("cardHolderType") @get:JsonProperty("cardHolderType") val cardHolderType: ShortTypologyBapi? = null
) : HalSingleResource()
