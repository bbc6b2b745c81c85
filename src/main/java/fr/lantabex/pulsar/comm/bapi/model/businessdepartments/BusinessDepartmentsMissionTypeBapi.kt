/*
 * Wraps one mission type of a business department, read from the missionType key into a nullable
 * ShortTypologyBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class BusinessDepartmentsMissionTypeBapi @JsonCreator constructor(
    @JsonProperty("missionType") val missionType: ShortTypologyBapi? = null
)
