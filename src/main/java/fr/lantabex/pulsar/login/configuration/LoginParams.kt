/*
 * Configuration keys, each holding a slash-separated path string, exposed through the TechnicalKey
 * contract for lookup in shared configuration.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class LoginParams(
    override val paramKey: String?,
) : TechnicalKey {
    DISCONNECTED_USEFUL_NUMBERS_URL_KEY("urlKeys/disconnectedUsefulNumbersUrlKey"),
    DPW_FOR_PROTECTED_USERS("urlKeys/identDpwUrlKey"),
    PROTECTED_USERS_URL_KEY("urlKeys/protectedUsersUrlKey"),
    BUSINESS_PARTNER_VISUAL("urlKeys/businessPartnerImageUrlKey"),
    DEFAULT_LIGHT_HOME_BACKGROUND("banks/bankPictureUrl"),
    DEFAULT_DARK_HOME_BACKGROUND("banks/bankDarkPictureUrl");

    /**
     * The key property simply mirrors paramKey, so both always return the same nullable string for
     * a given entry.
     */
    val key: String? get() = paramKey
}
