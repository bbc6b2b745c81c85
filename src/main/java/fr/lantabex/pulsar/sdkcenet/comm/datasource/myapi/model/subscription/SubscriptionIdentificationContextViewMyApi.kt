/*
 * Maps a subscription identification context to and from JSON; each of its three values is
 * nullable and stays null when its key is absent or null.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * contextViewId binds to the key exactly as spelled, subscribtioncontextViewId, for both reading
 * and writing.
 */
data class SubscriptionIdentificationContextViewMyApi @JsonCreator constructor(

    @get:JsonProperty("subscribtioncontextViewId")
    @JsonProperty("subscribtioncontextViewId")
    val contextViewId: IdBapi? = null,

    @get:JsonProperty("subscriptionType")
    @JsonProperty("subscriptionType")
    val subscriptionType: ShortTypologyBapi? = null,

    @get:JsonProperty("signatoryParafeurIndicator")
    @JsonProperty("signatoryParafeurIndicator")
    val signatoryParafeurIndicator: Boolean? = null
)
