/*
 * Builds the insurance simulations request body from three optional lists: client identifiers,
 * contract-element state types and scenario state types, each under its own JSON key.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every list defaults to null, so a key missing from incoming JSON yields null rather than an
 * empty list.
 */
internal data class InsuranceSimulationsRequestBlueWapi @JsonCreator constructor(
    @get:JsonProperty("listeIdentifiantClients")
    @param:JsonProperty("listeIdentifiantClients")
    val listeIdentifiantClients: List<InsuranceIdentifierClientBlueWapi>? = null,
    @get:JsonProperty("listeTypeEtatElementContrats")
    @param:JsonProperty("listeTypeEtatElementContrats")
    val listeTypeEtatElementContrats: List<InsuranceStateTypeContractBlueWapi>? = null,
    @get:JsonProperty("listeTypeEtatScenarios")
    @param:JsonProperty("listeTypeEtatScenarios")
    val listeTypeEtatScenarios: List<InsuranceStateTypeScenarioBlueWapi>? = null
)
