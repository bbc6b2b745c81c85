/*
 * Fetches one business partner's consent notices settings from Bapi and caches the result per
 * partner. The partner string goes to the route resolver with the GET_CONSENT_NOTICES_SETTINGS
 * key, the data source fetches and deserializes the resource, and the returned Single is wrapped
 * by the inherited andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.otherappsandservices.consentnoticessettings.ConsentNoticesSettingsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting.ConsentNoticeSettingRoutes.GET_CONSENT_NOTICES_SETTINGS
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class ConsentNoticeSettingApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Get a consent notices setting resource for a business partner from Bapi
     *
     * @param businessPartnerParamUrl Route param
     */
    fun getConsentNoticeSettings(businessPartnerParamUrl: String): Single<ConsentNoticesSettingsBapi> {
        val route = GET_CONSENT_NOTICES_SETTINGS
        val queries = emptyList<Pair<String, String>>()
        // The partner value is passed as a route argument rather than a query pair, because the
        // URL template already holds the businessApplicationPartenaire query.
        val single = dataSource.getResource(
            router.resolve(
                key = route,
                businessPartnerParamUrl
            ),
            resourceType = object : TypeReference<ConsentNoticesSettingsBapi>() {},
            queries,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $queries. Return type is " +
                object : TypeReference<ConsentNoticesSettingsBapi>() {}.type
        )
        // Equal partner strings give equal data-class keys, so repeated calls for one partner map
        // to the same cache key.
        return single.andCache(ConsentNoticeSettingResourceKey(businessPartnerParamUrl))
    }
}
