package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.PhoneBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRibBapi

/**
 * Creditor of a transfer request. The phone is set only for a phone creditor or an internal one.
 */
data class CreditorTransferRequestV2Bapi @JsonCreator constructor(
    @JsonProperty("creditorId") val creditorId: IdBapi? = null,
    @JsonProperty("transferCreditorIdType") val transferCreditorIdType: ShortTypologyBapi? = null,
    @JsonProperty("iban") val iban: TransferRibBapi? = null,
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("phone") val phone: PhoneBapi? = null,
    @JsonProperty("accountLabel") val accountLabel: String? = null
)
