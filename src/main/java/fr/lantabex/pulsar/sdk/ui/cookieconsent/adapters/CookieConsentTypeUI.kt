/*
 * Pairs a consent section type with its mutable on/off state.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters

import fr.lantabex.pulsar.sdk.ui.cookieconsent.model.CookieConsentSectionType

data class CookieConsentTypeUI(
    val type: CookieConsentSectionType,
    var value: Boolean
)
