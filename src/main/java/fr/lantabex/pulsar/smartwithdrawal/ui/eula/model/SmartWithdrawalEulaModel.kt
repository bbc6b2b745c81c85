/*
 * Jackson maps each EULA entry from the JSON keys eulaSection and eulaDetail. Either field can be
 * null.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.eula.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

internal data class SmartWithdrawalEulaModel @JsonCreator internal constructor(
    @param:JsonProperty("eulaSection") @get:JsonProperty("eulaSection") val section: String?,
    @param:JsonProperty("eulaDetail") @get:JsonProperty("eulaDetail") val detail: String?
)
