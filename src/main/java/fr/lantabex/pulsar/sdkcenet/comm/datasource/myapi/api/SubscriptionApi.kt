/*
 * Fetches two subscription resources through the shared data source: the subscription context
 * view, which takes no argument, and the user feature object views for one feature id. Each method
 * resolves its route, requests the typed response with empty query and extra lists, logs the route
 * constant and target type, then passes the Single to the facade's andCache. The context view uses
 * one fixed enum key, while feature views use a key built from the feature id.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.MyApiDataSource
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription.ReadSubscriptionContextViewV1MyApi
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription.ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1
import fr.lantabex.pulsar.sdkcenet.configuration.MyApiSubscriptionRoutes
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class SubscriptionApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: MyApiDataSource
) : ApiFacade<HalResource>(
    cacheManager,
    router,
    dataSource
) {

    fun getSubscriptionContextView(): Single<ReadSubscriptionContextViewV1MyApi> {
        val route = MyApiSubscriptionRoutes.SUBSCRIPTION_CONTEXT_VIEW
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<ReadSubscriptionContextViewV1MyApi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadSubscriptionContextViewV1MyApi>() {}.type
        )
        // One fixed key fits here because the route takes no argument.
        return single.andCache(SubscriptionResourceKey.SUBSCRIPTION_CONTEXT_VIEW)
    }

    fun getUserFeatureObjectViews(featureId: String): Single<ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1> {
        val route = MyApiSubscriptionRoutes.FEATURE_USER_OBJECT_VIEWS
        val params = emptyList<Pair<String, String>>()
        // featureId fills the route template as a path argument, and no query pairs are sent.
        val single = dataSource.getResource(
            router.resolve(route, featureId),
            object :
                TypeReference<ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadUserFeatureObjectViewsBySubscriptionContextViewIdMyApiV1>() {}.type
        )
        // The key is built from the same featureId that was put into the path.
        return single.andCache(UserFeatureObjectView(featureId))
    }
}
