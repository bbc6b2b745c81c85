package fr.lantabex.pulsar.comm.bapi.model.easybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * BAPI V1 Represents EasyBalance data
 *
 */
data class EasyBalanceItemCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty(value = "characteristics") val characteristics: EasyBalanceItemBapi? = null
) : HalInteractionResource()
