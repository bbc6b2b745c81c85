/*
 * Reads the smart withdrawal information resource and follows its links to list, create and delete
 * tokens and to subscribe. The information resource is cached under INFORMATION. Every other
 * method starts from it to find the link it needs. Token lists are cached under TOKENS. Each write
 * clears both keys once its request completes.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkblue.configuration.WapiRoutes
import fr.lantabex.pulsar.sdkblue.datasource.wapi.WapiDataSource
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalEmbeddedResourceWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.HalResourceListWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalInformationWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalTokenRequestWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalTokenWapi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SmartWithdrawalWapiFacade(
        cacheManager: CacheManager,
        router: RouteResolver,
        dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun getSmartWithdrawalInformation(): Single<SmartWithdrawalInformationWapi> {
        // The same cached information feeds every link lookup in this class.
        return getResource<SmartWithdrawalInformationWapi>(WapiRoutes.RSC)
                .andCache(SmartWithdrawalResourceKey.INFORMATION)
    }

    fun getTokens(): Single<List<SmartWithdrawalTokenWapi>> {
        return getSmartWithdrawalInformation()
                .flatMap {
                    val link = it.getLink(LINK_TOKENS)
                    // If the response has no embedded list, the result is an empty list rather
                    // than null. The mapped list is stored under TOKENS.
                    dataSource.getResource(link, object : TypeReference<HalEmbeddedResourceWapi<HalResourceListWapi<SmartWithdrawalTokenWapi>>>() {})
                            .map { halResourceListWapi ->
                                halResourceListWapi.embedded?.items ?: listOf()
                            }
                            .andCache(SmartWithdrawalResourceKey.TOKENS)
                }

    }

    fun createToken(tokenInformation: SmartWithdrawalTokenRequestWapi): Single<SmartWithdrawalTokenWapi> {
        return getSmartWithdrawalInformation()
                .flatMap {
                    val link = it.getLink(LINK_TOKENS)
                    // The token is created with a POST to the same link that lists tokens.
                    dataSource.postResource(link, object : TypeReference<SmartWithdrawalTokenWapi>() {}, tokenInformation)
                            .andClearCache(SmartWithdrawalResourceKey.INFORMATION, SmartWithdrawalResourceKey.TOKENS)
                }
    }

    fun subscribeSmartWithdrawal(): Completable {
        return getSmartWithdrawalInformation()
                .flatMapCompletable {
                    val link = it.getLink(LINK_PRESUBSCRIPTION)
                    // Subscribing posts an empty string body to the presubscription link and
                    // expects no result.
                    dataSource.postResourceWithoutResult(link, "")
                            .andClearCache(SmartWithdrawalResourceKey.INFORMATION, SmartWithdrawalResourceKey.TOKENS)
                }
    }

    fun deleteToken(tokenId: String): Completable {
        return getTokens()
                .flatMapCompletable { tokensList ->
                    val token = tokensList.firstOrNull { it.idRetraitSansCarte?.identifier == tokenId } ?: throw IllegalStateException("Fail to find token")
                    // Each token carries its own "self" link, and the delete request goes to that
                    // link.
                    val link = token.getLink("self")
                    dataSource.deleteResource(link)
                            .andClearCache(SmartWithdrawalResourceKey.INFORMATION, SmartWithdrawalResourceKey.TOKENS)
                }
    }

    companion object {
        /**
         * These are link relation names looked up on the information resource.
         */
        private const val LINK_TOKENS = "retraitsSansCarte"
        private const val LINK_PRESUBSCRIPTION = "souscriptionRetraitSansCarte"
    }
}
