/*
 * Lists the sections shown on the consent customisation screen, each with title and description
 * string resources and whether the user may toggle it.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent.model

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentType

enum class CookieConsentSectionType(
    val cookieConsentType: CookieConsentType?,
    val titleCookieConsentSection: Int,
    val isClickable: Boolean,
    val descriptionCookieConsentSection: Int
) {

    /**
     * These first two sections have no CookieConsentType and are not clickable, so the adapter
     * shows their switch disabled.
     */
    TECHNIQUE(null, R.string.g0, false, R.string.f0),
    AUDIANCE(null, R.string.a0, false, R.string.Z),
    PERSONALIZATION(
        CookieConsentType.PERSONALIZATION,
        R.string.c0,
        true,
        R.string.b0
    ),
    CRM(
        CookieConsentType.CRM,
        R.string.Y,
        true,
        R.string.X
    ),
    ADVERTISING(
        CookieConsentType.ADVERTISING,
        R.string.W,
        true,
        R.string.V
    )

}
