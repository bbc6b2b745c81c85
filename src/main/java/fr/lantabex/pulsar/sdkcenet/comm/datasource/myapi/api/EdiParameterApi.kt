/*
 * Fetches parameter data from the parameter routes through the inherited getResource and hands
 * each resulting Single to andCache with a key implementing EdiParameterKey. The category list
 * uses one constant key. Execution dates use a key built from the order type, so each order type
 * gets its own key.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceInteractionResponseList
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre.ParameterTypologyItem
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.parametre.ReadDateExecutionV1MyApi
import fr.lantabex.pulsar.sdkcenet.configuration.MyApiParametreRoutes

import io.reactivex.rxjava3.core.Single

class EdiParameterApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Takes no input, so every call passes the same CATEGORY_LIST key.
     */
    fun getCategories(): Single<HalResourceInteractionResponseList<ParameterTypologyItem>> {
        return getResource<HalResourceInteractionResponseList<ParameterTypologyItem>>(
                MyApiParametreRoutes.PARAMETRE_CATEGORY_LIST
            ).andCache(
            EdiParameterCategory.CATEGORY_LIST
        )
    }

    /**
     * orderType goes both into the query string as remiseType and into the key. For example, "X"
     * yields the query remiseType=X and the key EdiParameterExecutionDate("X").
     */
    fun getExecutionDateForOrderType(orderType: String): Single<ReadDateExecutionV1MyApi> {
        return getResource<ReadDateExecutionV1MyApi>(
                MyApiParametreRoutes.PARAMETRE_DATE_EXECUTION,
                queryParams = listOf(
                    ORDER_TYPE to orderType
                )
            ).andCache(
            EdiParameterExecutionDate(orderType)
        )
    }

    companion object {
        /**
         * Query parameter name sent with the order type.
         */
        private const val ORDER_TYPE = "remiseType"
    }
}
