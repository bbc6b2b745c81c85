/*
 * Jackson builds this wrapper from a customer-subscription creation payload; it holds two optional
 * sections that share one response type.
 */
package fr.lantabex.pulsar.comm.bapi.model.customersubscription

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson binds the "characteristics" and "response" keys through this constructor, and any key
 * missing from the JSON stays null.
 */
data class CreateCustomerSubscription @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: CreateCustomerSubscriptionResponse? = null,
    @JsonProperty("response")
    val response: CreateCustomerSubscriptionResponse? = null
)
