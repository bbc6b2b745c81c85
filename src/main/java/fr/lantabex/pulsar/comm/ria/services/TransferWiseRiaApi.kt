/*
 * Reads TransferWise currency and FAQ data from the RIA data source as Singles. Each method
 * resolves a TransferRiaRoutes constant, requests the typed result from getResource with two empty
 * lists, and logs the route constant with the target type. Currencies go through andCache under
 * TRANSFER_CURRENCIES_LIST, while the FAQ Single is returned as built.
 */
package fr.lantabex.pulsar.comm.ria.services

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.currencies.CurrenciesTransferWiseRia
import fr.lantabex.pulsar.comm.bapi.model.transfer.transferwise.faq.FaqTransferWiseRia
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.routes.TransferRiaRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class TransferWiseRiaApi(cacheManager: CacheManager,
                         router: RouteResolver,
                         dataSource: RIADataSource)
    : ApiFacade<RestResource>(cacheManager, router, dataSource) {

    fun getCurrencies(): Single<CurrenciesTransferWiseRia> {
        // The anonymous TypeReference subclass carries CurrenciesTransferWiseRia into getResource
        // for deserialization despite generic type erasure.
        val resource = dataSource.getResource(
                router.resolve(TransferRiaRoutes.TRANSFER_WISE_CURRENCIES),
                object : TypeReference<CurrenciesTransferWiseRia>() {
                },
                emptyList(),
                emptyList())
        Timber.d("Get resource for uri ${TransferRiaRoutes.TRANSFER_WISE_CURRENCIES} with params ${emptyList<Any>()}. Return type is ${object : TypeReference<CurrenciesTransferWiseRia>() {}.type}")
        return resource.andCache(TransferResourceKey.TRANSFER_CURRENCIES_LIST)
    }

    fun getFaq(): Single<FaqTransferWiseRia> {
        val resource = dataSource.getResource(
                router.resolve(TransferRiaRoutes.TRANSFER_WISE_FAQ_JSON),
                object : TypeReference<FaqTransferWiseRia>() {
                },
                emptyList(),
                emptyList())
        Timber.d("Get resource for uri ${TransferRiaRoutes.TRANSFER_WISE_FAQ_JSON} with params ${emptyList<Any>()}. Return type is ${object : TypeReference<FaqTransferWiseRia>() {}.type}")
        // Unlike every other method in these classes, this one does not pass its Single to
        // andCache, so no TransferResourceKey is attached to the FAQ result.
        return resource
    }
}
