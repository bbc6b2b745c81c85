/*
 * Maps each subscription offers route to its resource path. The six JSON templates take one
 * argument that fills %s, while the three CMS routes are fixed paths with no placeholder. Each
 * enum constant also carries its own key string, returned by getRoute, so every route has two
 * distinct values: a path here and a key there.
 */
package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

/**
 * The double slash before %s stays in every formatted path; for example, OFFERS with argument "A"
 * gives ".../prod//A/offersData.json".
 */
private val routeUrls = mapOf(
    SubscriptionManagementRiaRoutes.OFFERS to "/resources/offers/subscription/offers-data/prod//%s/offersData.json",
    SubscriptionManagementRiaRoutes.OFFERS_PRO to "/resources/offers/subscription/offers-data/prod//%s/proOffersData.json",
    SubscriptionManagementRiaRoutes.OFFERS_ENT to "/resources/offers/subscription/offers-data/prod//%s/entOffersData.json",
    SubscriptionManagementRiaRoutes.OFFERS_ESI to "/resources/offers/subscription/offers-data/prod//%s/assoOffersData.json",
    SubscriptionManagementRiaRoutes.OFFERS_LS to "/resources/offers/subscription/offers-data/prod//%s/splsOffersData.json",
    SubscriptionManagementRiaRoutes.OFFERS_IMMP to "/resources/offers/subscription/offers-data/prod//%s/immpOffersData.json",
    SubscriptionManagementRiaRoutes.CMS_OFFERS to "/bp/21/souscrirepart",
    SubscriptionManagementRiaRoutes.CMS_OFFERS_PRO to "/bp/21/souscrirepro",
    SubscriptionManagementRiaRoutes.CMS_OFFERS_ENT to "/bp/21/souscrireentr"
)

/**
 * Returns the same map instance on every call, read-only through the Map type.
 */
fun getSubscriptionManagementRiaRouteUrls() = routeUrls

/**
 * Routes for SubscriptionManagementRia feature
 */
enum class SubscriptionManagementRiaRoutes(private val paramKey: String?) : RouteKey {

    /**
     * Get offers
     */
    OFFERS("offersUrlKey"),

    /**
     * Get PRO offers
     */
    OFFERS_PRO("proOffersUrlKey"),

    /**
     * Get ENT offers
     */
    OFFERS_ENT("entOffersUrlKey"),

    /**
     * Get ESI offers
     */
    OFFERS_ESI("esiOffersUrlKey"),

    /**
     * Get LS offers
     */
    OFFERS_LS("lsOffersUrlKey"),

    /**
     * Get IMMP offers
     */
    OFFERS_IMMP("immpOffersUrlKey"),

    /**
     * Get CMS offers
     */
    CMS_OFFERS("offersCMSUrlKey"),

    /**
     * Get CMS PRO offers
     */
    CMS_OFFERS_PRO("proOffersCMSUrlKey"),

    /**
     * Get CMS ENT offers
     */
    CMS_OFFERS_ENT("entOffersCMSUrlKey");

    /**
     * Returns the constructor key, not the path from routeUrls; all nine constants pass a non-null
     * key.
     */
    override fun getRoute() = paramKey
}
