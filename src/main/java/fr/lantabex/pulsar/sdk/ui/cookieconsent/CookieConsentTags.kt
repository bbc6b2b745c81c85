/*
 * Analytics tag names sent through TagManager: page-load tags for the information and
 * customisation popups, click-event tags for accept all, refuse all and validate settings, and the
 * key under which the consent string is attached to each click event.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent

internal object CookieConsentTagKeys {
    const val METRICS = "cookie_consent"
}

internal object CookieConsentPageLoadTags {
    const val INFORM =
        "consentementcookies_application_Pageload_popinconsentementcookies:accueil"
    const val CUSTOMISATION =
        "consentementcookies_application_Pageload_popinconsentementcookies:personnalisation"
}

internal object CookieConsentEventTags {
    const val ACCEPT_ALL =
        "consentementcookies_application_Clickevent_popinconsentementcookies:accueil_toutaccepter"
    const val REFUSE_ALL =
        "consentementcookies_application_Clickevent_popinconsentementcookies:accueil_toutrefuser"
    const val VALIDATE_SETTINGS =
        "consentementcookies_application_Clickevent_popinconsentementcookies:personnalisation_validerchoix"
}
