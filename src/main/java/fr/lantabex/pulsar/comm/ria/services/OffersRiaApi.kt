package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.services.offers.OffersResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OffersRia
import fr.lantabex.pulsar.comm.ria.routes.SubscriptionManagementRiaRoutes
import io.reactivex.rxjava3.core.Single

/**
 * Provides access to offers resources
 * @param brand of the app
 * @param cacheManager to cache resources.
 */
class OffersRiaApi(cacheManager: CacheManager, router: RouteResolver, dataSource: RIADataSource, private val brand: String) :
        ApiFacade<RestResource>(cacheManager, router, dataSource) {

    /**
     * Get offers.
     */
    fun getOffers(): Single<OffersRia> {
        // The brand is fixed at construction and passed to every route here, so one instance only
        // requests one brand's offers.
        return getResource<OffersRia>(SubscriptionManagementRiaRoutes.OFFERS, brand).andCache(OffersResourceKey.OFFERS)
    }

    /**
     * Get offers.
     */
    fun getOffersEnt(): Single<OffersRia> {
        // Each getter pairs a route with the key of the same suffix; OffersCmsApi caches its
        // offers under CMS_ keys of its own.
        return getResource<OffersRia>(SubscriptionManagementRiaRoutes.OFFERS_ENT, brand)
                .andCache(OffersResourceKey.OFFERS_ENT)
    }

    /**
     * Get offers.
     */
    fun getOffersEsi(): Single<OffersRia> {
        return getResource<OffersRia>(SubscriptionManagementRiaRoutes.OFFERS_ESI, brand)
                .andCache(OffersResourceKey.OFFERS_ESI)
    }

    /**
     * Get offers.
     */
    fun getOffersImmp(): Single<OffersRia> {
        // The brand argument is the same as in every other getter, so the route alone picks which
        // offer family is fetched.
        return getResource<OffersRia>(SubscriptionManagementRiaRoutes.OFFERS_IMMP, brand)
                .andCache(OffersResourceKey.OFFERS_IMMP)
    }

    /**
     * Get offers.
     */
    fun getOffersLs(): Single<OffersRia> {
        return getResource<OffersRia>(SubscriptionManagementRiaRoutes.OFFERS_LS, brand)
                .andCache(OffersResourceKey.OFFERS_LS)
    }

    /**
     * Get offers.
     */
    fun getOffersPro(): Single<OffersRia> {
        return getResource<OffersRia>(SubscriptionManagementRiaRoutes.OFFERS_PRO, brand)
                .andCache(OffersResourceKey.OFFERS_PRO)
    }
}
