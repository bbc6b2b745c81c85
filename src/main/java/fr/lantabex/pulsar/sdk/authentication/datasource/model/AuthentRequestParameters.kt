package fr.lantabex.pulsar.sdk.authentication.datasource.model

import fr.lantabex.pulsar.sdk.authentication.LoginPhase
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.domain.model.ServiceType

/**
 * This data class is populated with all valuable request parameters required for Authenticate
 *
 * @property bankCode code representing bank
 * @property userId user's card number
 * @property tokenHint user's token hint
 * @property ecrId user EE decimal id
 * @property serviceType Service type; [ServiceType]
 * @property securPassInbandStatus SecurPass inband status; [SecurPassInbandStatus]
 * @property actionType Login action type; [ActionType]
 * @property authMode Login mode; [AuthMode]
 * @property phase Login phase; [LoginPhase]
 * @property envVariant ENVIRONMENT variant
 * @property thirdPartyProductParams Product params to be pushed identification to find the right context for the third party.
 * @property offlineFunctionParameters
 */
data class AuthentRequestParameters(
    val bankCode: String,
    val userId: String?,
    val tokenHint: String?,
    val ecrId: String?,
    val serviceType: ServiceType,
    val actionType: BpceSta.ActionType,
    val authMode: BpceSta.AuthMode,
    val securPassInbandStatus: SecurPassInbandStatus = SecurPassInbandStatus.INBAND,
    val phase: LoginPhase? = null,
    val envVariant: String,
    val thirdPartyProductParams: TppParameters?,
    val offlineFunctionParameters: OfflineFunctionParameters?,
)
