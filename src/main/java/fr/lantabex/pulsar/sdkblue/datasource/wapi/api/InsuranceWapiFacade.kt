/*
 * Sends POST requests for product eligibility, rerouting tokens and insurance simulations, using
 * the data source and router inherited from ApiFacade. Each method builds a request body, resolves
 * a route from WapiRoutes and names the Jackson TypeReference for the response. It then maps that
 * response to a simpler value with a mapper object. Eligibility wraps the raw HAL response with
 * andCache before mapping it to Boolean. Simulations map first and wrap the resulting list.
 * Rerouting tokens do not use andCache.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.twoDigits
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ShortIdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct.EligibilityProductClientWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct.EligibilityProductRequestWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct.EligibilityProductResponseWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct.EligibilityProductTypeEnum
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceIdentifierClientBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceSimulationBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceSimulationsRequestBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceSimulationsResponseBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceStateTypeContractBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance.InsuranceStateTypeScenarioBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.JetonReroutageSjrRequestBlueWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.JetonReroutageSjrResponseBlueWapi

import io.reactivex.rxjava3.core.Single

/**
 * Takes the cache manager, router and data source and passes them unchanged to ApiFacade.
 */
class InsuranceWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Emits true when at least one returned product has the globally eligible status code; the key
     * passed to andCache combines all four arguments.
     */
    fun postEligibilityProduct(
        bankId: String,
        trackingId: String,
        offerId: String,
        productId: String
    ): Single<Boolean> {
        val typeAffaire = CodeLabelTypeWapi(
            code = EligibilityProductTypeEnum.CODE_AFFAIRE.code,
            type = EligibilityProductTypeEnum.TYPE_AFFAIRE.code
        )
        val typeVente = CodeLabelTypeWapi(
            code = EligibilityProductTypeEnum.CODE_VENTE.code,
            type = EligibilityProductTypeEnum.TYPE_VENTE.code
        )
        // The client is identified by bank and tracking ids, and the request lists exactly this
        // one client.
        val shortIdentifier = ShortIdentifierWapi(bankId, trackingId)
        val client = EligibilityProductClientWapi(shortIdentifier)
        val requestBody = EligibilityProductRequestWapi(typeAffaire, typeVente, listOf(client))
        // The offer id is sent prefixed with the bank id, e.g. bankId "123" and offerId "A9" give
        // "123-A9"; the route itself is resolved with "bankId-trackingId".
        val offerIdDistriProduitDistri = "$bankId-$offerId"

        // The pair list carries the distribution offer and product ids, and the last argument is
        // an empty list.
        return dataSource.postResource(
            router.resolve(WapiRoutes.ELIGIBILITY_PRODUCT, "$bankId-$trackingId"),
            object : TypeReference<HalEmbeddedResourceWapi<HalResourceListWapi<EligibilityProductResponseWapi>>>() {},
            requestBody,
            listOf(
                "idOffreDistri" to offerIdDistriProduitDistri,
                "idProduitDistri" to productId
            ),
            emptyList()
        ).andCache(InsuranceEligibilityKey(bankId, trackingId, offerId, productId))
            .map(EligibilityProductMapper)
    }

    /**
     * Emits the token from the response, or an empty string when the response has none.
     */
    fun postJetonsReroutage(
        jetonReroutageSjrRequestBlueWapi: JetonReroutageSjrRequestBlueWapi
    ): Single<String> {
        return dataSource.postResource(
            router.resolve(WapiRoutes.SJR),
            object : TypeReference<JetonReroutageSjrResponseBlueWapi>() {},
            jetonReroutageSjrRequestBlueWapi,
            emptyList(),
            emptyList()
        ).map(JetonReroutageTokenMapper)
    }

    /**
     * The andCache key is a constant, so it does not vary with bankId or trackingId.
     */
    fun postSimulations(bankId: String?, trackingId: String?): Single<List<InsuranceSimulationBlueWapi>> {
        val shortIdentifier = ShortIdentifierWapi(bankId, trackingId)
        // Scenario state is fixed to code "01"; contract states come from buildContractStates.
        val requestBody = InsuranceSimulationsRequestBlueWapi(
            listeIdentifiantClients = listOf(element = InsuranceIdentifierClientBlueWapi(shortIdentifier)),
            listeTypeEtatElementContrats = buildContractStates(),
            listeTypeEtatScenarios = listOf(
                InsuranceStateTypeScenarioBlueWapi(CodeLabelTypeWapi(code = "01", type = "typeEtatScenario"))
            )
        )

        return dataSource.postResource(
            router.resolve(WapiRoutes.SEARCH),
            object : TypeReference<InsuranceSimulationsResponseBlueWapi>() {},
            requestBody,
            emptyList(),
            emptyList()
        ).map(
            SimulationsResponseMapper
        ).andCache(InsuranceResourceKey.BLUE_INSURANCE_SIMULATION)
    }

    /**
     * Contract element states "01" to "13", state "07" excluded.
     */
    private fun buildContractStates(): List<InsuranceStateTypeContractBlueWapi> {
        // Builds 1 to 13, drops 7, leaving 12 values, each formatted with twoDigits.
        return List(13) { index -> index + 1}.filter { it != 7}
            .map{
                buildContractState(code = it.twoDigits())
            }
    }

    /**
     * Wraps a code with the fixed type "typeEtatElementContrat".
     */
    private fun buildContractState(code: String): InsuranceStateTypeContractBlueWapi {
        return InsuranceStateTypeContractBlueWapi(
            typeEtatElementContrat = CodeLabelTypeWapi(code = code, type = "typeEtatElementContrat"))
    }

    companion object
}
