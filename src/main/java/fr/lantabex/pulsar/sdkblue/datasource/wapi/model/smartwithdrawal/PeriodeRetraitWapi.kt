/*
 * Holds a withdrawal period as two nullable strings, read from and written to JSON under the keys
 * lowerLimit and upperLimit.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class PeriodeRetraitWapi @JsonCreator constructor(
    @JsonProperty("lowerLimit") @get:JsonProperty("lowerLimit") val lowerLimit: String? = null,
    @JsonProperty("upperLimit") @get:JsonProperty("upperLimit") val upperLimit: String? = null
)
