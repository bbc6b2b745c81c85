/*
 * Payload for preparing a history download, extending HalInteractionResource and carrying only its
 * characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class PrepareHistoryDownloadBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: PrepareHistoryDownloadCharacteristicsBapi? = PrepareHistoryDownloadCharacteristicsBapi(),
) : HalInteractionResource()
