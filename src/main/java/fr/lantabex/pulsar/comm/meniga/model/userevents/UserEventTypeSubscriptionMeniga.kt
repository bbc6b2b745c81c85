/*
 * Models one node of a subscription tree for a user event type, holding its per-channel details,
 * its settings and child nodes of the same type, all read from JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * The children property refers back to this class, so the tree can nest to any depth, and each
 * list may be null as well as empty.
 */
data class UserEventTypeSubscriptionMeniga @JsonCreator constructor
(
	@JsonProperty("userEventTypeIdentifier") val userEventTypeIdentifier: String? = null,
	@JsonProperty("subscriptions") val subscriptions: List<UserEventTypeSubscriptionDetailMeniga>? = null,
	@JsonProperty("settings") val settings: List<UserEventTypeSubscriptionSettingsMeniga>? = null,
	@JsonProperty("children") val children: List<UserEventTypeSubscriptionMeniga>? = null
) : MenigaResource
