/*
 * Wraps a single debtor limit read from JSON under the key limit.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * This is a plain class with a mutable property, so it has no generated equals or copy.
 */
class TransferDebtorLimitsBapi @JsonCreator constructor(
    @JsonProperty("limit")
    var limitBapi: LimitBapi? = null
) : HalResource()
