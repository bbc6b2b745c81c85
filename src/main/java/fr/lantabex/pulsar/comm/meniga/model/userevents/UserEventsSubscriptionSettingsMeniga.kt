/*
 * Holds an identifier and value string pair, the same JSON keys as
 * UserEventTypeSubscriptionSettingsMeniga but with both fields non-null.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class UserEventsSubscriptionSettingsMeniga @JsonCreator constructor(
        @JsonProperty("identifier") val identifier: String,
        @JsonProperty("value") val value: String) : MenigaResource
