/*
 * Wraps one SubscriptionFeatureItemContextViewMyApi under the "featureItem" JSON key, adding one
 * nesting level to each feature entry.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionFeatureContextViewMyApi @JsonCreator constructor(
    @param:JsonProperty("featureItem") @get:JsonProperty("featureItem") val feature: SubscriptionFeatureItemContextViewMyApi? = null
)
