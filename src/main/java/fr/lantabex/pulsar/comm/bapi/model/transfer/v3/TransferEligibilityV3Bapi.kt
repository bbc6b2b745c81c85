package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Transfer eligibility request, and the answer that carries its result.
 */
data class TransferEligibilityV3Bapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: TransferEligibilityCharacteristicsV3Bapi? = null
) : HalResource()
