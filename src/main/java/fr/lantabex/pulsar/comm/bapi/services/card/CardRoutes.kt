/*
 * Lists card endpoints as RouteKey constants and binds each one to its relative path in a private
 * map, which getCardRoutes exposes. Paths with %s take one identifier, such as a card id, which
 * the caller must substitute before the request. The other paths are complete, and some of them
 * carry a fixed userId=currentUser query. Every constant has exactly one entry, so a constant
 * added to the enum without a map line has no path, and a lookup with it returns null.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.*

enum class CardRoutes : RouteKey {
    // Constant names don't carry the path version. CARD_LIMITS_V2 and CARD_TEMPORARY_LIMIT_PROFILE
    // point at /card/v3 paths, while CARDS_CAROUSEL_VIEW_V2 uses /card/v2.
    CARDS_CAROUSEL_VIEW_V2,
    CARD_CAROUSEL_VIEW_V2,
    CARD_BLOCKING,
    CARD_CASH_WITHDRAW_BLOCKING,
    CARD_ECOM_BLOCKING,
    CARD_GEO_BLOCKING,
    CARD_LOCKING,
    CARD_UNLOCKING,
    CARD_BLOCKING_SETTING,
    CARD_LIMITS,
    CARD_LIMITS_V2,
    CARD_TEMP_PROFILE_CHECK_ELIGIBILITY,
    CARD_TEMPORARY_LIMIT_PROFILE,
    CARD_PERMANENT_PROFILE_CHECK_ELIGIBILITY,
    CARD_PERMANENT_LIMIT_PROFILE,
    CARD_ORDER,
    CARD_FAQ,
    CARD_SECRET_CODE_RESTITUTION,
    CARD_CVV_RESTITUTION,
    MOB_PAY_ELIGIBILITY,
    CARD_OUTSTANDING_SYNTHESIS_VIEWS,
    CARD_NOTIFICATION_FOR_NON_EURO_VIEWS,
    UPDATE_CARD_NOTIFICATION_FOR_NON_EURO,
    NOTIFICATION_FOR_NON_EURO_UPDATE,
    CARD_ONLINE_ACTIVATION,
    CARD_ONLINE_VERIFICATION_CODE_RESTITUTION,
    CARD_PAN_ENCRYPTION,
    ONLINE_PAYMENT_INFORMATION,
    ECARD_CONTRACT_ELIGIBILITY_BATCH,
    CARD_SYNTHESIS_VIEWS,
    CARD_SYNTHESIS_VIEWS_SEARCH_BY_USER
}


/**
 * The wildcard import lets the keys appear unqualified, and mapOf keeps this listing order. For
 * example, CARD_BLOCKING with card id 42 substituted gives /card/v1/cards/42/cardOpposition.
 * UPDATE_CARD_NOTIFICATION_FOR_NON_EURO and NOTIFICATION_FOR_NON_EURO_UPDATE resolve to the same
 * path, so editing one line leaves the other unchanged.
 */
private val cardRoutes = mapOf(

        CARDS_CAROUSEL_VIEW_V2 to "/card/v2/cardCarouselViews/search/byUser?userId=currentUser",
        CARD_CAROUSEL_VIEW_V2 to "/card/v2/cardCarouselViews/%s",

        CARD_BLOCKING to "/card/v1/cards/%s/cardOpposition",
        CARD_ECOM_BLOCKING to "/card/v1/cards/%s/eComBlocking",
        CARD_CASH_WITHDRAW_BLOCKING to "/card/v1/cards/%s/cashWithdrawBlocking",
        CARD_GEO_BLOCKING to "/card/v1/cards/%s/geoBlockings",
        CARD_LOCKING to "/card/v1/cards/%s/cardLocking",
        CARD_UNLOCKING to "/card/v1/cards/%s/cardUnlocking",
        CARD_BLOCKING_SETTING to "/card/v1/cards/%s/cardOppositionSetting",


        CARD_LIMITS to "/card/v1/cards/%s/limits",
        CARD_LIMITS_V2 to "/card/v3/cards/%s/limitSettings",

        CARD_TEMP_PROFILE_CHECK_ELIGIBILITY to "/card/v1/cards/%s/tempLimitUpdateEligibility",
        CARD_TEMPORARY_LIMIT_PROFILE to "/card/v3/cards/%s/limitProfile",

        CARD_PERMANENT_PROFILE_CHECK_ELIGIBILITY to "/card/v1/cards/permanentProfileUpdateEligibility",
        CARD_PERMANENT_LIMIT_PROFILE to "/card/v1/cards/%s/permanentLimitProfile",

        CARD_ORDER to "/card/v1/cards/%s/cardRemanufacturingRequest",

        CARD_FAQ to "/card/v1/faq/general",

        CARD_SECRET_CODE_RESTITUTION to "/card/v1/cards/%s/BccRestitution",
        CARD_CVV_RESTITUTION to "/card/v1/cards/%s/verificationCodeRestitution",

        MOB_PAY_ELIGIBILITY to "/card/v1/cards/digitalCardProviderEligibility",

        CARD_OUTSTANDING_SYNTHESIS_VIEWS to "/card/v1/cardOutstandingSynthesisViews/search/byAccount",

        CARD_NOTIFICATION_FOR_NON_EURO_VIEWS to "/card/v1/cardNotificationForNonEuroInEEEViews/search/byUser?userId=currentUser",
        UPDATE_CARD_NOTIFICATION_FOR_NON_EURO to "/card/v1/cards/notificationForNonEuroInEEEUpdateBatch",
        NOTIFICATION_FOR_NON_EURO_UPDATE to "/card/v1/cards/notificationForNonEuroInEEEUpdateBatch",

        CARD_ONLINE_ACTIVATION to "/card/v1/cards/%s/cardOnlineActivation",
        CARD_ONLINE_VERIFICATION_CODE_RESTITUTION to "/card/v1/cards/%s/cardOnlineVerificationCodeRestitution",
        CARD_PAN_ENCRYPTION to "/card/v1/cards/%s/cardPanEncryption",

        ONLINE_PAYMENT_INFORMATION to "/card/v1/cards/%s/onlinePaymentInformation",
        ECARD_CONTRACT_ELIGIBILITY_BATCH to "/card/v1/cards/eCardContractEligibilityBatch",

        CARD_SYNTHESIS_VIEWS to "/card/v1/cardSynthesisViews/%s",
        CARD_SYNTHESIS_VIEWS_SEARCH_BY_USER to "/card/v1/cardSynthesisViews/search/byUser"

)

/**
 * Returns the same map instance on each call, typed as read-only Map, so callers cannot add routes
 * through it.
 */
fun getCardRoutes() = cardRoutes
