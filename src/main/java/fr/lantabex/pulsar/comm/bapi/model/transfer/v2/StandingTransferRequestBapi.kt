/*
 * Holds the schedule of a standing transfer for Jackson: a periodicity plus its start, end and
 * last execution dates.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.transfer.PeriodicityBapi

/**
 * The dates stay as raw strings and are never parsed here, so the code that reads them must check
 * their format; every field defaults to null.
 */
data class StandingTransferRequestBapi @JsonCreator constructor(
    @get:JsonProperty("periodicity") @param:JsonProperty("periodicity") val periodicity: PeriodicityBapi? = null,
    @get:JsonProperty("startDate") @param:JsonProperty("startDate") val startDate: String? = null,
    @get:JsonProperty("endDate") @param:JsonProperty("endDate") val endDate: String? = null,
    @get:JsonProperty("lastExecutionDate") @param:JsonProperty("lastExecutionDate") val lastExecutionDate: String? = null
)
