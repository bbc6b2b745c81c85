package fr.lantabex.pulsar.comm.bapi.model.easybalance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * BAPI V1 Represents EasyBalance data
 *
 */
data class EasyBalanceCharacteristicsBapi @JsonCreator constructor(
        @JsonProperty(value = "easyBalanceItems") val easyBalanceItems: List<EasyBalanceItemCharacteristicsBapi>? = emptyList()
)
