/*
 * Extracts the simulations list from the search response, giving an empty list when the response
 * has none, so postSimulations never emits null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceSimulationBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceSimulationsResponseBlueWapi

import io.reactivex.rxjava3.functions.Function

internal object SimulationsResponseMapper : Function<InsuranceSimulationsResponseBlueWapi, List<InsuranceSimulationBlueWapi>> {

    override fun apply(responseWapi: InsuranceSimulationsResponseBlueWapi): List<InsuranceSimulationBlueWapi> {
        return responseWapi.simulations.orEmpty()
    }
}
