/*
 * Wraps a transfer creditor's id under the JSON key "transferCreditorId".
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Extends HalSingleResource, so whatever that base class adds travels alongside the creditor id.
 */
data class TransferCreditorIdentificationV2Bapi @JsonCreator constructor(
        @get:JsonProperty("transferCreditorId") @param:JsonProperty("transferCreditorId") val creditorId: IdBapi? = null
) : HalSingleResource()
