/*
 * Defines the accounts SDK's feature switches, each tied through paramKey to a slash-separated
 * configuration path so the shared ConfigurationKey lookups can resolve it. Every entry here
 * supplies a non-null path and also appears in featureDefaults.
 */
package fr.lantabex.pulsar.accountssdk.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class AccountsSdkFeatures(override val paramKey: String?) : ConfigurationKey {
    OUTSTANDING_CARD_AMOUNT_DISPLAY("Account/OutstandingCardAmountDisplay"),
    DISPLAY_PRO_STICKER("Account/DisplayProSticker"),
    DISPLAY_PART_STICKER("Account/DisplayPartSticker"),
    UPCOMING("Account/Upcoming"),
    SATISFACTION_SURVEY_ACCOUNT("Account/SatisfactionSurveyAccount"),
    SHOULD_DISABLE_DEFAULT_VIEW_FILTER("Account/DisableDefaultViewFilter"),
    FUNDING_SYNTHESIS_PROMOTION("Account/FundingSynthesisPromotion"),
    FUNDING_SYNTHESIS_PROMOTION_PRO("Account/FundingSynthesisPromotionPro"),
 }
