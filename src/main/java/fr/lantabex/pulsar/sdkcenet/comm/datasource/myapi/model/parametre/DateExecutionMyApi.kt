package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * @property minDate Earliest date of execution
 * @property orderType Type of order
 */
data class DateExecutionMyApi @JsonCreator constructor(
    @get:JsonProperty("remiseType")
    @param:JsonProperty("remiseType")
    val orderType: ShortTypologyBapi? = null,

    @get:JsonProperty("dateExecutionMin")
    @param:JsonProperty("dateExecutionMin")
    val minDate: String? = "",
)
