/*
 * Pairs the identification and the descriptive identity of one business department, as one element
 * of BusinessDepartmentsBapi's items list; either part may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BusinessDepartmentsItemBapi @JsonCreator constructor(
    @JsonProperty("businessDepartmentIdentification") val businessDepartmentIdentification: BusinessDepartmentsIdentificationBapi? = null,
    @JsonProperty("businessDepartmentIdentity") val businessDepartmentIdentity: BusinessDepartmentsIdentityBapi? = null
)
