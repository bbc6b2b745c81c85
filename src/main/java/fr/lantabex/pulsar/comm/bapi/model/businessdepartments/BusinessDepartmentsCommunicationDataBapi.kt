/*
 * Binds a business department's contact details from JSON; each field is a nullable string, so an
 * absent or null key leaves it null.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BusinessDepartmentsCommunicationDataBapi @JsonCreator constructor(
    @JsonProperty("phoneNumber") val phoneNumber: String? = null,
    @JsonProperty("callPricing") val callPricing: String? = null,
    @JsonProperty("email") val email: String? = null
)
