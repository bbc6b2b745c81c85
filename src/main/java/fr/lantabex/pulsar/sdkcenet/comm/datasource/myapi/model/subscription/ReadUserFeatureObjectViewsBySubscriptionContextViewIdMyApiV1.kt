/*
 * Wraps one UserFeatureObjectViewMyApi under the "userFeatureObjectView" JSON key as a HalResource
 * subclass.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Holds a single object, not a list, and a missing key leaves it null.
 */
data class ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1 @JsonCreator constructor(
    @param:JsonProperty("userFeatureObjectView") @get:JsonProperty("userFeatureObjectView") val userFeatureObjectView: UserFeatureObjectViewMyApi? = null
) : HalResource()
