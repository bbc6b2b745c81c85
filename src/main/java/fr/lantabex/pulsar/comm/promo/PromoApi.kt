/*
 * Builds the query for the native-ad promo route, fetches it through PromoDataSource as a
 * PromoDto, and wraps the resulting Single with the facade's cache. getPromos first normalises the
 * user id, then merges fixed parameters with subscription parameters from
 * customerSynthesisPromoData, resolves the route URL, and finally attaches a cache key.
 */
package fr.lantabex.pulsar.comm.promo

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.promo.model.PromoDto
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class PromoApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: PromoDataSource
) : ApiFacade<RestResource>(cacheManager = cacheManager, router = router, dataSource = dataSource) {

    fun getPromos(
        siteCode: String,
        userId: String?,
        subscribeType: String,
        widgetTypes: List<WidgetType>,
        consent: Boolean,
        customerSynthesisPromoData: CustomerSynthesisPromoData
    ): Single<PromoDto> {
        val uri = PromoRoutes.NATIVE_AD
        // A null or blank userId collapses to null, which is then sent as an empty "idClient"
        // value, so the parameter is always present.
        val actualIdClient = if (userId.isNullOrBlank()) {
            null
        } else {
            userId
        }

        // widget_type uses List.toString on the quoted values, so [NATIVE_AD, NEWS] gives
        // "['native_ad_app', 'page_de_news_app']"; subscription parameters are appended after the
        // fixed five.
        val requestParams = listOf(
            "siteCode" to siteCode,
            "widget_type" to widgetTypes.map { it.value }.toString(),
            "idClient" to (actualIdClient ?: ""),
            "device-os" to "android",
            "clientPersoConsent" to if (consent) "true" else "false"
        ) + customerSynthesisPromoData.toSubscriptionParams(subscribeType)

        val single = dataSource.getResource(
            router.resolve(uri),
            object : TypeReference<PromoDto>() {},
            requestParams,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $uri with params $requestParams. Return type is " +
                object : TypeReference<PromoDto>() {}.type
        )

        // The key joins enum names with commas, e.g. "NATIVE_AD,NEWS", plus consent; siteCode,
        // userId and subscription data do not vary it.
        return single.andCache(
            PromoResourceKey(widgetTypes.toList().joinToString(separator = ","), consent)
        )
    }
}
