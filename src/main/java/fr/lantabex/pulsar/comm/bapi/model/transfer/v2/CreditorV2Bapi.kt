/*
 * Pairs a creditor's identification with its full detail record, whose JSON key
 * transferCreditorIdentity is exposed as creditor; either may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CreditorV2Bapi @JsonCreator constructor(
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: TransferCreditorIdentificationV2Bapi? = null,
    @JsonProperty("transferCreditorIdentity") @get:JsonProperty("transferCreditorIdentity") val creditor: CreditorDetailV2Bapi? = null
)
