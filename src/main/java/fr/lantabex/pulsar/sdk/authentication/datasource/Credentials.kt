/*
 * Each kind of credential a user can submit is a sealed variant, so a `when` over Credentials can
 * be exhaustive. Every variant wraps the entered value plus a private constant tag.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

sealed class Credentials {
    data class Login(val login: String) : Credentials() {
        /**
         * The tag is declared in the body rather than the constructor, so it is left out of
         * equals, hashCode, toString and copy.
         */
        private val type = "IDENTIFIER"
    }

    data class Password(val password: String) : Credentials() {
        private val type = "PASSWORD"
    }

    data class LoginPassword(val identifier: String, val password: String) : Credentials() {
        private val lookupKey = "PASSWORD_LOOKUP"
    }

    data class SMS(val otpSms: String) : Credentials() {
        private val type = "SMS"
    }

    data class Email(val otpEmail: String) : Credentials() {
        private val type = "EMAIL"
    }

    data class EMV(val emvPassword: String) : Credentials() {
        private val type = "EMV"
    }

    data class CloudCard(val usePolling: Boolean) : Credentials() {
        private val type = "CLOUDCARD"
    }
}
