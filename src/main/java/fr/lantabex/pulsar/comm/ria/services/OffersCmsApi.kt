package fr.lantabex.pulsar.comm.ria.services

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RestResource
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.services.offers.OffersResourceKey
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.ria.RIADataSource
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OffersCms
import fr.lantabex.pulsar.comm.ria.routes.SubscriptionManagementRiaRoutes
import io.reactivex.rxjava3.core.Single

/**
 * Provides access to offers resources
 * @param cacheManager to cache resources.
 */
class OffersCmsApi(cacheManager: CacheManager, router: RouteResolver, cmsDataSource: RIADataSource) :
        ApiFacade<RestResource>(cacheManager, router, cmsDataSource) {

    /**
     * Get offers.
     */
    fun getOffers(): Single<OffersCms> {
        // The CMS route takes no brand argument, unlike the matching call in OffersRiaApi, and the
        // result is passed to andCache under CMS_OFFERS, a key OffersRiaApi does not use.
        return getResource<OffersCms>(SubscriptionManagementRiaRoutes.CMS_OFFERS).andCache(OffersResourceKey.CMS_OFFERS)
    }

    /**
     * Get offers.
     */
    fun getOffersEnt(): Single<OffersCms> {
        // Route and cache key share the ENT suffix; a new getter should pair its route and key the
        // same way.
        return getResource<OffersCms>(SubscriptionManagementRiaRoutes.CMS_OFFERS_ENT)
                .andCache(OffersResourceKey.CMS_OFFERS_ENT)
    }

    /**
     * Get offers.
     */
    fun getOffersPro(): Single<OffersCms> {
        return getResource<OffersCms>(SubscriptionManagementRiaRoutes.CMS_OFFERS_PRO)
                .andCache(OffersResourceKey.CMS_OFFERS_PRO)
    }
}
