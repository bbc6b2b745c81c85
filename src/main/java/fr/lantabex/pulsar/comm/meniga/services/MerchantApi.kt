/*
 * Fetches the top merchants by spent amount for a period. It posts a filter and a fixed set of
 * options to the MERCHANTS_TOP route with the user profile parameter. getMerchantsTop builds the
 * request body from the two period strings and buildTopOptions. It then passes the resulting
 * Single through andCache, keyed by both period bounds.
 */
package fr.lantabex.pulsar.comm.meniga.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.MenigaDataSource
import fr.lantabex.pulsar.comm.meniga.MenigaRoutes
import fr.lantabex.pulsar.comm.meniga.QueryParams
import fr.lantabex.pulsar.comm.meniga.cache.CoachMerchantsTopKey
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantsTopFilterMeniga
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantsTopOptionsRequestMeniga
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantsTopRequestMeniga
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantsTopResultMeniga
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource
import io.reactivex.rxjava3.core.Single

/**
 * Methods for accessing merchants.
 */
class MerchantApi(cacheManager: CacheManager,
                  router: RouteResolver,
                  dataSource: MenigaDataSource) : ApiFacade<MenigaResource>(cacheManager, router, dataSource) {

    /**
     * Returns equal options on every call: a fixed attribute list with the constant arguments
     * null, true and false.
     */
    private fun buildTopOptions(): MerchantsTopOptionsRequestMeniga {
        // Joins the names with bare commas into one string,
        // "totalNettoAmount,merchantId,text,nettoAmount,customAttributes,transactionCount".
        val attributes: String = listOf("totalNettoAmount",
                "merchantId",
                "text",
                "nettoAmount",
                "customAttributes",
                "transactionCount"
        ).joinToString(",")
        return MerchantsTopOptionsRequestMeniga(null, true, false, attributes)
    }

    /**
     * Receive merchants top spent amount for the [periodFrom]-[periodTo] period.
     */
    fun getMerchantsTop(periodFrom: String, periodTo: String): Single<MerchantsTopResultMeniga> {
        val filter: MerchantsTopFilterMeniga = MerchantsTopFilterMeniga(periodFrom, periodTo)
        val params = MerchantsTopRequestMeniga(filter, buildTopOptions())
        // The cache key holds only the two period strings, because the options and profile
        // parameter never vary between calls.
        return (postResource<MerchantsTopResultMeniga>(
                routeKey = MenigaRoutes.MERCHANTS_TOP,
                queryParams = listOf(QueryParams.userProfileParam),
                data = params)).andCache(cacheKey = CoachMerchantsTopKey(periodFrom, periodTo))
    }
}
