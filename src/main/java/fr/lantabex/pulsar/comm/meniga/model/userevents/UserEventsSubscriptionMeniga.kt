/*
 * Wraps the list found under the JSON key data, each element a UserEventTypeSubscriptionMeniga, as
 * a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * The list is non-null and has no default.
 */
data class UserEventsSubscriptionMeniga @JsonCreator constructor(
        @JsonProperty("data") val data: List<UserEventTypeSubscriptionMeniga>) : MenigaResource
