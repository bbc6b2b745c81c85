/*
 * Lists the subscription management feature flags, each bound through ConfigurationKey to a string
 * key under the SubscriptionManagement/ prefix; the module configuration sets every one of them to
 * false by default.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey is nullable by type, but every constant here passes a non-null key.
 */
enum class SubscriptionManagementFeatures(override val paramKey: String?) : ConfigurationKey {
    OFFERS_FEATURE(paramKey = "SubscriptionManagement/MyOffersEnabled"),
    OFFERS_PRO_FEATURE(paramKey = "SubscriptionManagement/MyOffersProEnabled"),
    BROOM_WAGON_WITH_HOME_LOAN_ACTIVATED(paramKey = "SubscriptionManagement/BroomWagonWithHomeLoanActivated"),
    DISPLAY_BROOM_WAGON(paramKey = "SubscriptionManagement/DisplayBroomWagon"),
    HOME_LOAN_CONFIRM_RECEIPT_ENABLED(paramKey = "SubscriptionManagement/HomeLoanConfirmReceiptEnabled"),
    WAIT_FOR_CO_SIGNATORY_ACKNOWLEDGMENT(paramKey = "SubscriptionManagement/WaitForCoSignatoryAcknowledgment"),
    FETCH_DOCUMENTS_BY_SIGNATURE_FOLDER_ID(paramKey = "SubscriptionManagement/FetchDocumentsBySignatureFolderId"),
    BANK_MOBILITY_ENABLED(paramKey = "SubscriptionManagement/BankMobilityEnabled"),
    /**
     * The key string is spelled differently from the constant name, so match it by the string, not
     * by the name.
     */
    REDIRECTION_TARGET_INSURANCE_ENABLED("SubscriptionManagement/redirectionTargetIARDEnabled"),
    OFFERS_NEEDS_FEATURE("SubscriptionManagement/MyOffersNeeds"),
    MULTI_RISK_HOME_PROMOTION_ENABLED("SubscriptionManagement/MultiRiskHomePromotionEnabled"),
    OFFERS_FEATURE_CMS("SubscriptionManagement/CMSOffersEnabled"),
    OFFERS_SUBSCRIPTION_AUTO_PROMO("SubscriptionManagement/SubscriptionAutoPromo");
}
