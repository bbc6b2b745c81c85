/*
 * Describes one channel of an event-type subscription: whether the user is subscribed and whether
 * that subscription may be changed.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Each flag is a nullable Boolean, so null covers an absent or null key and stays distinct from
 * false.
 */
data class UserEventTypeSubscriptionDetailMeniga @JsonCreator constructor
(
	@JsonProperty("channelName") val channelName: String? = null,
	@JsonProperty("isSubscribed") val isSubscribed: Boolean? = null,
	@JsonProperty("canUpdateSubscription") val canUpdateSubscription: Boolean? = null
) : MenigaResource
