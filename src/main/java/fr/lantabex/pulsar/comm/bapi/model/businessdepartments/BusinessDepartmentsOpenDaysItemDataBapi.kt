/*
 * Holds one open-days entry for Jackson: the day type and opening code as typologies, plus opening
 * and closing times kept as unparsed strings.
 */
package fr.lantabex.pulsar.comm.bapi.model.businessdepartments

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field defaults to null, so JSON that lacks any of these keys still deserializes.
 */
data class BusinessDepartmentsOpenDaysItemDataBapi @JsonCreator constructor(
    @JsonProperty("dayType") @get:JsonProperty("dayType") val dayType: ShortTypologyBapi? = null,
    @JsonProperty("dayOpeningCode") @get:JsonProperty("dayOpeningCode") val dayOpeningCode: ShortTypologyBapi? = null,
    @JsonProperty("openingTime") @get:JsonProperty("openingTime") val openingTime: String? = null,
    @JsonProperty("closingTime") @get:JsonProperty("closingTime") val closingTime: String? = null
)
