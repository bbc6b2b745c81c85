/*
 * Holds one day's opening entry read from JSON by Jackson: the day type, an opening code, opening
 * and closing times kept as unparsed strings, and two optional flags.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * All fields are nullable, so a property that is absent or null in the JSON leaves that field null
 * and is never rejected.
 */
data class AgencyOpenDaysItemBapi @JsonCreator constructor(
    @JsonProperty("dayType") val dayType: ShortTypologyBapi? = null,
    @JsonProperty("dayOpeningCode") val dayOpeningCode: ShortTypologyBapi? = null,
    @JsonProperty("openingTime") val openingTime: String? = null,
    @JsonProperty("closingTime") val closingTime: String? = null,
    @JsonProperty("appointmentOnlyIndicator") val appointmentOnlyIndicator: Boolean? = null,
    @JsonProperty("openIndicator") val openIndicator: Boolean? = null
)
