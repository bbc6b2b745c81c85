/*
 * Adds a nullable user report to a HalSingleResource; that report is the root of the event model
 * tree.
 */
package fr.lantabex.pulsar.comm.bapi.model.event

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class UserReportBapi @JsonCreator constructor(
    @JsonProperty("userReport")
    val userReport: UserReport? = null
) : HalSingleResource()
