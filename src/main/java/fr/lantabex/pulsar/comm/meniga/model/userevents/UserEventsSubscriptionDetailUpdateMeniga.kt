/*
 * Carries a channel name and a subscribed flag for updating one subscription detail, mapped by
 * Jackson as a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Unlike the settings classes, neither field has a default or allows null.
 */
data class UserEventsSubscriptionDetailUpdateMeniga @JsonCreator constructor(
        @JsonProperty("channelName") val channelName: String,
        @JsonProperty("isSubscribed") val isSubscribed: Boolean) : MenigaResource
