/*
 * Jackson-bound relation characteristics of a context: channel, media and initiator typologies, a
 * publishing control mode, and the business objects involved, each bound as a
 * ContextBusinessObjectItemBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.context

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * The list is null when its key is absent, which callers must tell apart from an empty list bound
 * from [].
 */
data class ContextCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("relationChannelType") val relationChannelType: ShortTypologyBapi? = null,
    @JsonProperty("relationMediaType") val relationMediaType: ShortTypologyBapi? = null,
    @JsonProperty("relationInitiatorType") val relationInitiatorType: ShortTypologyBapi? = null,
    @JsonProperty("publishingControlMode") val publishingControlMode: ShortTypologyBapi? = null,
    @JsonProperty("businessObjectItems") val businessObjectItems: List<ContextBusinessObjectItemBapi>? = null
)
