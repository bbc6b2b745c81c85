/*
 * Wraps the identifier of one business department, read from the businessDepartmentId key as an
 * IdBapi that defaults to IdBapi().
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class BusinessDepartmentsIdentificationBapi @JsonCreator constructor(
    @JsonProperty("businessDepartmentId") val businessDepartmentId: IdBapi = IdBapi()
)
