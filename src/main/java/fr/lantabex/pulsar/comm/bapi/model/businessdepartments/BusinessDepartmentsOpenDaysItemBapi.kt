/*
 * Wraps a single open-days entry under the "openDaysItem" key for Jackson; the field is null when
 * the key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BusinessDepartmentsOpenDaysItemBapi @JsonCreator constructor(
        @JsonProperty("openDaysItem") @get:JsonProperty("openDaysItem") val openDaysItem: BusinessDepartmentsOpenDaysItemDataBapi? = null
)
