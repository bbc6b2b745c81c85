package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * This class describes debtor identification.
 * @param debtorId : debtor id, serialized as "transferDebtorId"
 */
data class TransferDebtorIdentificationV2Bapi @JsonCreator constructor(
    @JsonProperty("transferDebtorId") @get:JsonProperty("transferDebtorId") val debtorId: IdBapi? = null
) : HalSingleResource()
