/*
 * Wraps an account-for-debiting view response in a HAL resource that Jackson reads from JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The JSON key operationIdResponse fills response, which is null when the key is absent.
 */
data class AccountForDebitingViewBapi @JsonCreator constructor(

    @JsonProperty("operationIdResponse")
    val response: AccountForDebitingViewResponseBapi? = null

) : HalResource()
