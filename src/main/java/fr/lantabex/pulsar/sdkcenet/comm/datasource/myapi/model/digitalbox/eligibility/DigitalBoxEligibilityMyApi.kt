package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Digital box eligibility.
 *
 * @property response interaction response
 * @property characteristics eligibility characteristics
 */
data class DigitalBoxEligibilityMyApi @JsonCreator constructor(

    @JsonProperty("response")
    val response: InteractionResponseBapi? = null,

    @JsonProperty("characteristics")
    val characteristics: DigitalBoxEligibilityCharacteristicsMyApi? = null
) : HalResource()
