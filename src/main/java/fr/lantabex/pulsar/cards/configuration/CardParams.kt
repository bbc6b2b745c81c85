/*
 * Lists card settings, each paired with the slash-separated key path, under urlKeys/ or Card/,
 * that TechnicalKey exposes as paramKey.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class CardParams(override val paramKey: String?) : TechnicalKey {
    CARD_PRICING_CONDITION("urlKeys/cardPricingConditionUrlKey"),
    CARD_NEW_PRICING_CONDITION("urlKeys/newCardPricingConditionUrlKey"),
    CARD_FRAUD_DECLARATION("urlKeys/cardFraudDeclarationUrlKey"),
    CARD_BENEFITS_IMAGES("urlKeys/cardBenefitsImageUrlKey"),
    CARD_THRESHOLD_LIST_MODE("Card/ThresholdCardListMode"),
    CARD_XOX_PRODUCT_ID("Card/XoxProductId"),
    CARD_PRISME_DELAY("Card/PrismeAverageWaitingTime"),
    ECB_EULA("urlKeys/cguActivateECardUrlKey"),
    CARD_COMPANION_ACTIVATION_CGU("urlKeys/companionCardCguUrlKey");

    /**
     * Returns the key path, not the constant's name: CARD_XOX_PRODUCT_ID.getName() gives
     * "Card/XoxProductId", while its name property gives "CARD_XOX_PRODUCT_ID".
     */
    fun getName(): String? = paramKey
}
