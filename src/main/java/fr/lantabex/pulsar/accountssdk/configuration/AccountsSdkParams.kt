/*
 * Defines the accounts SDK's technical parameters, each keyed by a configuration path, and the
 * whole entries list is registered as the module's technicalParams. Unlike the features, paramKey
 * here is non-null, and two entries sit under urlKeys rather than Account.
 */
package fr.lantabex.pulsar.accountssdk.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

internal enum class AccountsSdkParams(override val paramKey: String) : TechnicalKey {
    AUGMENTED_PAGINATION_SIZE("Account/AugmentedPaginationSize"),
    CLASSIC_PAGINATION_SIZE("Account/ClassicPaginationSize"),
    SATISFACTION_SURVEY_RANDOM("Account/SatisfactionSurveyRandom"),
    SATISFACTION_SURVEY_RANDOM_EI("Account/SatisfactionSurveyRandomEI"),
    SATISFACTION_SURVEY_DURATION("Account/SatisfactionSurveyDuration"),
    BPCE_FACTOR_URL_KEY("urlKeys/bpceFactorUrlKey"),
    FUNDING_SYNTHESIS_PROMOTION_URL_KEY("urlKeys/fundingSynthesisPromotionUrlKey");
}
