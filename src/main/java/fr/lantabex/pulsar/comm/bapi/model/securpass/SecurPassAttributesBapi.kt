/*
 * Holds request counters and an unlock date, each bound to JSON by its property name. When the
 * class is built in Kotlin without arguments, the counters start at 0 and 5, and the date is null.
 */
package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class SecurPassAttributesBapi @JsonCreator constructor(
    @JsonProperty("errorRequestNumber")
    @get:JsonProperty("errorRequestNumber")
    val errorRequestNumber: Int = 0,
    @JsonProperty("maxRequestNumber")
    @get:JsonProperty("maxRequestNumber")
    val maxRequestNumber: Int = 5,
    @JsonProperty("unlockDate")
    @get:JsonProperty("unlockDate")
    val unlockDate: String? = null
)
