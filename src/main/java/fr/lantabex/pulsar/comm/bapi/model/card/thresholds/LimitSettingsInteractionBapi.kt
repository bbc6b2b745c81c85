/*
 * Wraps one limit-settings object in a type extending HalSingleResource; Jackson reads and writes
 * it under the JSON key limitSettings.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.thresholds

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class LimitSettingsInteractionBapi @JsonCreator constructor(
    @JsonProperty("limitSettings") @get:JsonProperty("limitSettings") val limitSettings: LimitSettingsBapi? = null
) : HalSingleResource()
