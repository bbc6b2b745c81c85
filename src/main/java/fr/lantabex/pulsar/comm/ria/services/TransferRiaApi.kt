/*
 * Exposes two reads from the RIA data source, allowed transfer country codes and the printable
 * transfer template, each returned as a Single. Both methods take the same steps: resolve a
 * TransferRiaRoutes constant through the router, ask getResource for the typed result with two
 * empty lists, log the request, then pass the Single to andCache with a TransferResourceKey. The
 * router and dataSource members come from ApiFacade, which receives the constructor arguments.
 */
package fr.lantabex.pulsar.comm.ria.services

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferCountryCodesRia
import fr.lantabex.pulsar.comm.bapi.model.transfer.TransferTemplateRia
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.routes.TransferRiaRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class TransferRiaApi(cacheManager: CacheManager,
                     router: RouteResolver,
                     dataSource: RIADataSource)
    : ApiFacade<RestResource>(cacheManager, router, dataSource) {

    fun getAllowedCountryCodes(): Single<TransferCountryCodesRia> {
        val resource = dataSource.getResource(
                router.resolve(TransferRiaRoutes.TRANSFER_ALLOWED_COUNTRY_CODES),
                object : TypeReference<TransferCountryCodesRia>() {
                },
                emptyList(),
                emptyList())
        Timber.d("Get resource for uri ${TransferRiaRoutes.TRANSFER_ALLOWED_COUNTRY_CODES} with params ${emptyList<Any>()}. Return type is ${object : TypeReference<TransferCountryCodesRia>() {}.type}")
        // The cache key name differs from the route name (TRANSFER_ALLOWED_COUNTRY_CODE_LIST
        // versus TRANSFER_ALLOWED_COUNTRY_CODES), so renaming one does not rename the other.
        return resource.andCache(TransferResourceKey.TRANSFER_ALLOWED_COUNTRY_CODE_LIST)
    }

    fun getTransferPrintableTemplate(): Single<TransferTemplateRia> {
        val resource = dataSource.getResource(
                router.resolve(TransferRiaRoutes.TRANSFER_TEMPLATES),
                object : TypeReference<TransferTemplateRia>() {
                },
                emptyList(),
                emptyList())
        // The logged type comes from a fresh TypeReference. It matches the one given to
        // getResource only while both name TransferTemplateRia.
        Timber.d("Get resource for uri ${TransferRiaRoutes.TRANSFER_TEMPLATES} with params ${emptyList<Any>()}. Return type is ${object : TypeReference<TransferTemplateRia>() {}.type}")
        return resource.andCache(TransferResourceKey.TRANSFER_TEMPLATES)
    }
}
