/*
 * Describes one business department as bound from JSON: its label, mission types, other
 * information, contact data and opening days.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so missions and openDays may arrive as null despite their empty-list
 * defaults, and readers must handle both null and empty.
 */
data class BusinessDepartmentsIdentityBapi @JsonCreator constructor(
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("missions") val missions: List<BusinessDepartmentsMissionTypeBapi>? = emptyList(),
    @JsonProperty("otherInformation") val otherInformation: BusinessDepartmentsOtherInformationBapi? = null,
    @JsonProperty("communicationData") val communicationData: BusinessDepartmentsCommunicationDataBapi? = null,
    @JsonProperty("openDays") val openDays: List<BusinessDepartmentsOpenDaysItemBapi>? = emptyList(),
)
