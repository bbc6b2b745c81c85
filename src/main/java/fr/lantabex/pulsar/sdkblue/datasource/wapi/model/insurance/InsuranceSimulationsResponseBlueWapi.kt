/*
 * Maps the insurance simulations response body to a nullable list of simulation entries, on top of
 * the HalSingleResource base type.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The JSON key listeElementContrats is bound to the Kotlin property simulations, so the two names
 * differ.
 */
internal data class InsuranceSimulationsResponseBlueWapi @JsonCreator constructor(
    @get:JsonProperty("listeElementContrats")
    @param:JsonProperty("listeElementContrats")
    val simulations: List<InsuranceSimulationBlueWapi>? = null
) : HalSingleResource()
