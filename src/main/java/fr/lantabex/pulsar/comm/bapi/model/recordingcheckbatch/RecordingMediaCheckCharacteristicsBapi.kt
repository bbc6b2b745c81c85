/*
 * Leaf model for one media check, naming the media, the date it was checked and its resulting
 * status.
 */
package fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * checkDate stays a raw string that is never parsed, so its format is whatever the JSON carries,
 * while mediaId and checkStatus bind to shared types.
 */
data class RecordingMediaCheckCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("mediaId")
    val mediaId: IdBapi? = null,
    @JsonProperty("checkDate")
    val checkDate: String? = null,
    @JsonProperty("checkStatus")
    val checkStatus: ShortTypologyBapi? = null
) : HalSingleResource()
