/*
 * Holds a HAL response whose single execution-date entry is read from and written to the JSON key
 * dateExecution.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The property is named item but maps to dateExecution, and it stays null when that key is
 * missing.
 */
data class ReadDateExecutionV1MyApi @JsonCreator constructor(
    @get:JsonProperty("dateExecution")
    @param:JsonProperty("dateExecution")
    val item: DateExecutionMyApi? = null,
) : HalResource()
