package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Transfer creation mode option bapi model
 *
 * @property transferCreationModeType Type of the transfer creation mode
 */
data class TransferCreationModeOptionBapi @JsonCreator constructor(
    @JsonProperty("transferCreationModeType")
    val transferCreationModeType: ShortTypologyBapi? = null
)
