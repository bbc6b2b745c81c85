/*
 * Declares the feature flags of the "cards" module as enum constants implementing
 * ConfigurationKey, each carrying an optional paramKey path. The constructor default of null lets
 * a constant be declared without a key, as CARD_FEATURE_ALERT_AND_NOTIFICATION is.
 * CardConfiguration pairs every constant with a default on/off value, and getValue returns the
 * path unchanged.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Les feature flags du module "cards".
 */
enum class CardFeatures(
    override val paramKey: String? = null,
) : ConfigurationKey {
    /**
     * The path prefix before the slash does not follow the constant name. Most use "Card", but
     * CARD_FEATURE_DIRECT_DEBIT uses "Mandate" and the three checkbook constants use "Checkbook".
     */
    CARD_ACTIVATE("Card/ActivateCard"),
    CARD_FEATURE_LOCKING("Card/DisplayCardLock"),
    CARD_FEATURE_BLOCKING("Card/DisplayCardOpposition"),
    CARD_FEATURE_THRESHOLDS("Card/DisplayThresholds"),
    CARD_FEATURE_THRESHOLDS_INCREASE("Card/DisplayThresholdsChange"),
    /**
     * Key suffixes are not derived from constant names, so CARD_FEATURE_ECOM_BLOCKING maps to
     * "Card/DisplayCardVad". Find a key through its constant rather than rebuilding it from the
     * name.
     */
    CARD_FEATURE_ECOM_BLOCKING("Card/DisplayCardVad"),
    CARD_FEATURE_GEO_BLOCKING("Card/DisplayCardVae"),
    CARD_FEATURE_MOBILEPAYMENT("Card/DisplayPaymentMobile"),
    CARD_FEATURE_INSURANCE("Card/DisplayCardIssurances"),
    CARD_FEATURE_SERVICE_DETAILS("Card/DisplayCardDetails"),
    CARD_FEATURE_THIRD_PARTY_ACCOUNTS("Card/DisplayCardThirdparty"),
    CARD_FEATURE_INTERSTITIAL_PROMOTIONAL("Card/DisplayInterstitielPromo"),
    CARD_FEATURE_ACCOUNT_TILE("Card/DisplayAccountTile"),
    CARD_FEATURE_USER_FUNCTION("Card/UserFunction"),
    CARD_FEATURE_SECRET_CODE("Card/SecretCode"),
    // samsung
    CARD_FEATURE_SAMSUNG_ENROLLMENT("Card/InAppEnrollment"),
    CARD_FEATURE_SAMSUNG_CONFIGURATION("Card/InAppConfiguration"),
    CARD_FEATURE_PARENT_CHILD_OFFER("Card/ParentChildOffer"),
    CARD_FEATURE_CASH_WITHDRAW("Card/CashWithdraw"),
    CARD_FEATURE_FRAUD_DECLARATION("Card/FraudDeclaration"),
    CARD_FEATURE_AUTOPROMOTION("Card/AutoPromotion"),
    CARD_FEATURE_NEW_INSURANCE("Card/DisplayNewInsurance"),
    CARD_FEATURE_BENEFITS("Card/DisplayBenefits"),
    CARD_FEATURE_PAYMENT_METHOD_WITHDRAWAL("Card/DisplayWithdrawal"),
    CARD_FEATURE_PAYMENT_METHOD_INTERNATIONAL_OPTION("Card/DisplayInternalOption"),
    CARD_FEATURE_VISA_BENEFITS("Card/VisaBenefits"),
    // prélèvements
    CARD_FEATURE_DIRECT_DEBIT("Mandate/DirectDebit"),

    // Fraude
    CARD_FEATURE_FRAUD_ALERT_DOUBT_REMOVAL("Card/DisplayCardDoubtRemoval"),
    CARD_FEATURE_KEEP_LIMITED_CARD("Card/KeepLimitedCard"),

    // PaymentMethod
    CARD_FEATURE_DIGITAL_CARD_ACTIVATION("Card/DisplayDigitalCard"),
    CARD_FEATURE_DIGITAL_CARD_VISUALIZATION("Card/SeeAllCardNumbers"),
    CARD_FEATURE_DIGITAL_CARD_ACTIVATION_REAL_TIME("Card/cardDigitalCardRealTimeActivation"),
    CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_ORDER("Checkbook/Order"),
    CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_OPPOSITION("Checkbook/Opposition"),
    CARD_FEATURE_PAYMENT_METHOD_CHECKBOOK_FAQ("Checkbook/Faq"),
    CARD_FEATURE_PAYMENT_METHOD_CARD("Card/DisplayPaymentMethodCardEntry"),

    // No configuration key
    CARD_FEATURE_ALERT_AND_NOTIFICATION,

    // Display "card list mode" feature
    CARD_FEATURE_DISPLAY_CARD_LIST_MODE("Card/DisplayCardListMode"),

    // Display "search / filtreco" feature
    CARD_FEATURE_LIST_SEARCH("Card/ListSearch"),

    // Display link to companion card
    CARD_FEATURE_DISPLAY_LINK_TO_COMPANION_CARD("Card/DisplayLinkToCompanionCard"),

    // ECB
    CARD_FEATURE_ECB("Card/eCardsEnabled"),
    CARD_FEATURE_ALL_USERS_B2B("Card/AllUsersB2B"),
    CARD_FEATURE_ECB_INTERSTITIAL("Card/DisplayECBInterstitial"),
    /**
     * The semicolon closes the constant list; it is required because the enum body declares a
     * function after it.
     */
    ;

    /**
     * Returns paramKey as is, so it is null for CARD_FEATURE_ALERT_AND_NOTIFICATION and callers
     * must handle that case.
     */
    fun getValue() = paramKey
}
