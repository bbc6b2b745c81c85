/*
 * Carries one identifier and value pair of strings that Jackson maps from lowercase JSON keys as a
 * MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.userevents

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * Both fields are nullable with null defaults.
 */
data class UserEventTypeSubscriptionSettingsMeniga @JsonCreator constructor(
        @JsonProperty("identifier") val identifier: String? = null,
        @JsonProperty("value") val value: String? = null) : MenigaResource
