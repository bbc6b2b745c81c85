/*
 * Wraps the "subscribtionContextView" JSON member, a SubscriptionContextViewMyApi, as a
 * HalResource subclass.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * An absent key leaves context null, since the nullable parameter defaults to null.
 */
data class ReadSubscriptionContextViewV1MyApi @JsonCreator constructor(
    @param:JsonProperty("subscribtionContextView") @get:JsonProperty("subscribtionContextView") val context: SubscriptionContextViewMyApi? = null
) : HalResource()
