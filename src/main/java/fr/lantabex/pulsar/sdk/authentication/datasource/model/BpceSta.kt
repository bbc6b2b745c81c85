package fr.lantabex.pulsar.sdk.authentication.datasource.model

import fr.lantabex.pulsar.sdk.authentication.LoginPhase
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.domain.model.ServiceType

/**
 * This class is populated with all valuable request parameters required for STA Header
 *
 * @property bankCode code representing bank
 * @property ecrId user EE decimal id
 * @property terminalId user's terminal id
 * @property appType Service source; [AppType]
 * @property serviceType Service type; [ServiceType]
 * @property brand the app brand
 * @property securPassInbandStatus SecurPass inband status; [SecurPassInbandStatus]
 * @property actionType Login action type; [ActionType]
 * @property authMode Login mode; [AuthMode]
 * @property phase Login phase; [LoginPhase]
 * @property envVariant ENVIRONMENT variant
 * @property channelId Channel Id or null
 * @property packageName main application package name (without build suffix)
 */
data class BpceSta(
    private val bankCode: String,
    private val ecrId: String,
    private val terminalId: String?,
    private val appType: AppType,
    private val serviceType: ServiceType,
    private val brand: String,
    private val securPassInbandStatus: SecurPassInbandStatus,
    private val actionType: ActionType,
    private val authMode: AuthMode,
    private val phase: LoginPhase?,
    private val envVariant: String,
    private val channelId: String?,
    private val packageName: String
) {
    enum class ActionType(private val type: String) {
        AUTHENTICATION("auth"), RENEWAL("renew"), SSO("sso");

        /**
         * This wire value fills typ_act, e.g. RENEWAL gives "renew".
         */
        override fun toString(): String = type
    }

    enum class AppType {
        TEMPLATE, REST;

        /**
         * lowercase() is locale-independent, so TEMPLATE always gives "template" for typ_app.
         */
        override fun toString(): String = this.name.lowercase()
    }

    enum class AuthMode {
        EMPTY, LOW, HIGH;

        /**
         * EMPTY maps to "", so mode_auth is still sent but with an empty value.
         */
        override fun toString(): String = when (this) {
            EMPTY -> ""
            LOW -> "1"
            HIGH -> "2"
        }
    }

    /**
     * Builds a one-line JSON object by hand, keys in this fixed order. A blank terminalId,
     * envVariant or channelId and a null phase drop their key entirely. Other values are always
     * sent, e.g. an EMPTY authMode gives "mode_auth":"".
     */
    override fun toString(): String {
        return listOf(
            "\"cdetab\":\"$bankCode\"",
            "\"csid\":\"$ecrId\"",
            if (terminalId.isNullOrBlank()) null else "\"term_id\":\"$terminalId\"",
            "\"typ_app\":\"$appType\"",
            "\"typ_srv\":\"${serviceType.serverCode}\"",
            "\"enseigne\":\"$brand\"",
            "\"typ_sp\":\"$securPassInbandStatus\"",
            "\"typ_act\":\"$actionType\"",
            "\"mode_auth\":\"$authMode\"",
            if (envVariant.isBlank()) null else "\"ligne\":\"$envVariant\"",
            phase?.let { "\"phase\":\"${it.phase}\"" },
            if (channelId.isNullOrBlank()) null else "\"channel_id\":\"${channelId}\"",
            "\"app_id\":\"$packageName\"",
            "\"os\":\"android\"",
        ).filterNotNull().joinToString(",", "{", "}")
    }
}
