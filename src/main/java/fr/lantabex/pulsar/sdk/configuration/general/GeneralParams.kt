/*
 * Lists the general module's technical parameters, each naming a slash-separated key path under
 * urlKeys, attributesKeys, General, UserAccess or UpdateVersion. GeneralConfiguration hands the
 * whole set to its ModuleConfiguration through entries.
 */
package fr.lantabex.pulsar.sdk.configuration.general

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Constants are reached through entries even where none is named; unlike GeneralFeatures, paramKey
 * has no default, so each new constant must pass a path.
 */
@Suppress("unused")
enum class GeneralParams(override val paramKey: String?) : TechnicalKey {
    UPDATE_VERSION_STATE("UpdateVersion/state"),
    COOKIE_CONSENT_URL_KEY("urlKeys/cookieConsentUrlKey"),
    COOKIE_CONSENT_POPUP_TEXT("attributesKeys/cookieConsentPopupText"),
    COOKIE_CONSENT_POPUP_LINK_TEXT("attributesKeys/cookieConsentPopupLink"),
    RGPD_URL_KEY("urlKeys/rgpdUrlKey"),
    LEGAL_NOTICE_URL_KEY("urlKeys/legalNoticeUrlKey"),
    PRICING_URL_KEY("urlKeys/PricingLegalInformationUrlKey"),
    MAKE_SUGGESTION_URL_KEY("urlKeys/makeSuggestionUrlKey"),
    WEBVIEW_REDIRECTION("urlKeys/webViewRedirectionUrlKey"),
    ACTIVATION_MIN_VERSION_STORE_REVIEW("attributesKeys/activationMinVersionStoreReview"),
    SATISFACTION_SURVEY_URL_KEY("urlKeys/satisfactionSurveyUrlKey"),
    RAMP_UP_APPD("General/RampUpAppd"),
    UPDATE_USER("General/UpdateUser"),
    MIN_SUPPORTED_OS("General/osMinVersionWarning"),
    SECURITY_PAGE("urlKeys/securityPageUrlKey"),
    PROBE_USER("UserAccess/usersProbe"),
    MIN_BLOCKED_OS("General/osMinVersionBlocked"),
    CARD_VISUAL("urlKeys/cardImageUrlKey"),
    CARD_MINI_VISUAL("urlKeys/cardMiniVisualUrlKey"),
    ACCESSIBILITY_URL_KEY("urlKeys/accessibilityReportUrlKey")
}
