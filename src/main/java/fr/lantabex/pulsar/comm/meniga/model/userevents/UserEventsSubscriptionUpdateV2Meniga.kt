/*
 * Carries the JSON body for updating user event subscriptions; Jackson builds it through the
 * annotated constructor, and it is typed as a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Of the three lists, only subscriptions is nullable.
 */
data class UserEventsSubscriptionUpdateV2Meniga @JsonCreator constructor(
        @JsonProperty("userEventTypeIdentifiers") val userEventTypeIdentifiers: List<String>,
        @JsonProperty("subscriptions") val subscriptions: List<UserEventsSubscriptionDetailUpdateMeniga>?,
        @JsonProperty("subscriptionSettings") val subscriptionSettings: List<UserEventsSubscriptionSettingsMeniga>
) : MenigaResource
