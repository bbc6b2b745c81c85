package fr.lantabex.pulsar.comm.bapi.model.documentocr.analyseupload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One value of a data table column.
 */
data class ItemBapi @JsonCreator constructor(
    @JsonProperty("item") val item: String? = null
)
