/*
 * Describes a recurring schedule as JSON: a periodicity, start, end and last execution dates, and
 * an occurrence count, all optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Dates stay raw strings, neither parsed nor checked; numberOccurrences is a nullable Int, and
 * nothing here links it to endDate.
 */
data class StandingTransferBapi @JsonCreator constructor(@JsonProperty("periodicity") @get:JsonProperty("periodicity") val periodicity: PeriodicityBapi? = null,
                                                         @JsonProperty("startDate") @get:JsonProperty("startDate") val startDate: String? = null,
                                                         @JsonProperty("numberOccurrences") @get:JsonProperty("numberOccurrences") val numberOccurrences: Int? = null,
                                                         @JsonProperty("endDate") @get:JsonProperty("endDate") val endDate: String? = null,
                                                         @JsonProperty("lastExecutionDate") @get:JsonProperty("lastExecutionDate") val lastExecutionDate: String? = null)
