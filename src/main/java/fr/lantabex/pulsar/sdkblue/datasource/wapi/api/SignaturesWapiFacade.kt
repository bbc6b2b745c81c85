/*
 * Drives a bank-file signature flow over WAPI. retrieveContractsToSigns loads the documents from
 * the SEM route and caches them under SignaturesKey. preparerSignatures follows the first
 * document's preparerSignatures link, and preparerSessionSignatures follows the prepared result's
 * prepareSessionSignature link. notifyIcgReturnCode reports an ICG code to a given URL and then
 * clears the SignaturesKey entry.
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
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.BankFileSignaturesRequest
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.PrepareSignatures
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.SignaturesDocument
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures.SignaturesSession
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

internal class SignaturesWapiFacade(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: WapiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun preparerSessionSignatures(preparerSignatures: PrepareSignatures, cloudcardInband: Boolean): Single<SignaturesSession> {
        // The Boolean is sent as the text "true" or "false", and the PUT body is an empty string.
        val queryParams = listOf("isCloudCard" to cloudcardInband.toString())
        return preparerSignatures.getLink("prepareSessionSignature")
            .let {
                dataSource.putResource(
                    it,
                    object : TypeReference<SignaturesSession>() {},
                    "",
                    queryParams = queryParams
                )
            }
    }

    fun preparerSignatures(request: BankFileSignaturesRequest): Single<PrepareSignatures> {
        // If the list is empty, first() throws NoSuchElementException inside map, which fails the
        // Single. Only the first document's link is used, even when several documents are
        // returned.
        return retrieveContractsToSigns()
            .map { it.first().getLink("preparerSignatures") }
            .flatMap {
                dataSource.putResource(
                    it,
                    object : TypeReference<PrepareSignatures>() {},
                    request
                )
            }
    }

    fun notifyIcgReturnCode(url: String, icgReturnCode: String?): Completable {
        val code = icgReturnCode ?: ""
        // A null or empty code sends no codeRetourICG parameter. Otherwise the code is the only
        // query parameter.
        return dataSource.putResource(
            url,
            "",
            queryParams = if (code.isNotEmpty()) listOf("codeRetourICG" to code) else emptyList()
        ).andClearCache(SignaturesKey)
    }

    fun retrieveContractsToSigns(): Single<List<SignaturesDocument>> {
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(WapiRoutes.SEM),
            object : TypeReference<HalEmbeddedResourceWapi<out HalResourceListWapi<out SignaturesDocument>>>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri " + WapiRoutes.SEM + " with params " + params + ". Return type is " +
                object : TypeReference<HalEmbeddedResourceWapi<out HalResourceListWapi<out SignaturesDocument>>>() {}.type
        )
        // A null embedded block yields an empty list rather than an error. That empty list later
        // makes preparerSignatures fail at first().
        return single.andCache(SignaturesKey).map {
            it.embedded?.items ?: emptyList()
        }
    }

}
