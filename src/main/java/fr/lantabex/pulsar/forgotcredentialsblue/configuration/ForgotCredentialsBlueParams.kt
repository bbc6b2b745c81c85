package fr.lantabex.pulsar.forgotcredentialsblue.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * URL keys of the forgotten identifier and password pages.
 */
enum class ForgotCredentialsBlueParams(override val paramKey: String?) : TechnicalKey {
    FORGOT_IDENTIFIER_BLUE_URL_KEY("urlKeys/forgotIdentifierUrlKey"),
    FORGOT_PASSWORD_BLUE_URL_KEY("urlKeys/forgotPasswordUrlKey")
}
