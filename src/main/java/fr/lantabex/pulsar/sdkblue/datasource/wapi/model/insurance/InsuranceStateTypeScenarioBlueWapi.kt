/*
 * Wraps one scenario state type under the JSON key typeEtatScenario, as the element type of the
 * request's listeTypeEtatScenarios list.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

internal data class InsuranceStateTypeScenarioBlueWapi @JsonCreator constructor(
    @get:JsonProperty("typeEtatScenario")
    @param:JsonProperty("typeEtatScenario")
    val typeEtatScenario: CodeLabelTypeWapi? = null
)
