/*
 * Groups identification, role and feature views read from JSON, with each part optional.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Roles and features are nullable lists, so callers must tell an absent key (null) from an empty
 * array (empty list).
 */
data class SubscriptionContextViewMyApi @JsonCreator constructor(
    @param:JsonProperty("identification") @get:JsonProperty("identification") val identification: SubscriptionIdentificationContextViewMyApi? = null,
    @param:JsonProperty("roles") @get:JsonProperty("roles") val roles: List<SubscriptionRoleContextViewMyApi>? = null,
    @param:JsonProperty("features") @get:JsonProperty("features") val features: List<SubscriptionFeatureContextViewMyApi>? = null
)
