/*
 * Holds the top-level JSON body listing business departments, binding its items array to
 * BusinessDepartmentsItemBapi entries while extending HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class BusinessDepartmentsBapi @JsonCreator constructor(
    @JsonProperty("items") val items: List<BusinessDepartmentsItemBapi> = emptyList()
) : HalSingleResource()
