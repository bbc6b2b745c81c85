/*
 * Pairs a debtor's identification with its account detail, under the JSON keys "identification"
 * and "transferDebtorIdentity", for Jackson to read and write.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class DebtorV2Bapi @JsonCreator constructor(
    @get:JsonProperty("identification") @param:JsonProperty("identification") val identification: TransferDebtorIdentificationV2Bapi? = null,
    @get:JsonProperty("transferDebtorIdentity") @param:JsonProperty("transferDebtorIdentity") val debtor: DebtorDetailV2Bapi? = null
)
