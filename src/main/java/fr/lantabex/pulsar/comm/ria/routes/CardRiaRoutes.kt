package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Paths are templates where each %s takes one argument, in order, as listed on the matching enum
 * entry. DOUBT_REMOVAL is a fixed path with no argument.
 */
private val routeUrls = mapOf(
    CardRiaRoutes.CARD_FAQ_TOPIC to "/resources/plc/faq/ce/android/%s",
    CardRiaRoutes.CARD_VISA_PROMO_BENEFITS to "resources/plc/benefits/visa/ce/%s",
    CardRiaRoutes.CARD_INSURANCE to "/resources/plc/assurances/ce/%s",
    CardRiaRoutes.DOUBT_REMOVAL to "/resources/plc/ldd/crc.json"
)

/**
 * This map is private, so this getter is how the entries reach allRouteUrls.
 */
fun getCardRiaRouteUrls() = routeUrls

// Returns the fraud declaration Url of the given card and bank
fun buildCardUrl(fraudDeclarationUrl: String, cardId: String, bankCode: String) =
    fraudDeclarationUrl +
        cardId +
        "?cdetab=" + bankCode

/**
 * Routes for CardRia feature
 *
 * @param paramKey the parameter key of the route
 */
enum class CardRiaRoutes(private val paramKey: String?) : RouteKey {
    /**
     * Used to get the card FAQ of a topic (argument - topic)
     */
    CARD_FAQ_TOPIC("cardFaqUrlKey"),

    /**
     * Used to get the visa offer benefits (one argument)
     */
    CARD_VISA_PROMO_BENEFITS("cardVisaBenefitsUrlKey"),

    /**
     * Used to get the url of the contrat d'assurance file
     */
    CARD_INSURANCE("cardInsuranceUrlKey"),

    /**
     * Used to get the infos about DOUBT_REMOVAL (doutes ou opposition)
     */
    DOUBT_REMOVAL("cardContactRelationCenterUrlKey");

    /**
     * Returns the parameter key, not the path. The path is looked up in routeUrls.
     */
    override fun getRoute() = paramKey
}
