/*
 * Holds a single free-text "localInformation" value for Jackson, null when the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BusinessDepartmentsOtherInformationBapi @JsonCreator constructor(
        @JsonProperty("localInformation") @get:JsonProperty("localInformation") val localInformation: String? = null
)
