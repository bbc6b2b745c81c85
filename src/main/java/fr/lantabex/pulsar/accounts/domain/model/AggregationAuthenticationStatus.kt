/*
 * Models the outcomes of an aggregation authentication attempt as a closed set of states.
 * fromResponse builds them from a raw response, so callers can branch on every state with an
 * exhaustive when.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.ADDITIONAL_INFORMATION_NEEDED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.DECOUPLED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.SCA_REQUIRED
import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode.WEB_AUTH_REQUIRED

sealed interface AggregationAuthenticationStatus {

    data object ScaRequired : AggregationAuthenticationStatus

    data object Decoupled : AggregationAuthenticationStatus

    /**
     * Carries the response fields unchanged, which may be null, for the caller to present.
     */
    data class WebAuthRequired(val fields: List<AggregationField>?) : AggregationAuthenticationStatus

    data class AdditionalInformationNeeded(val fields: List<AggregationField>?) : AggregationAuthenticationStatus

    data class Success(val realmUserId: Int?) : AggregationAuthenticationStatus

    data class Error(val errorCode: AggregationErrorCode?) : AggregationAuthenticationStatus

    companion object {
        fun fromResponse(dto: AggregationAuthenticationResponse): AggregationAuthenticationStatus {
            val errorCode = dto.errorMessageCode
            val fields = dto.fields

            // Only authenticationDone == true yields Success, whatever error code is set, and null
            // counts as not done. Otherwise four codes map to their own states, and any other
            // code, including null, becomes Error. For example, done=null with code=DECOUPLED
            // gives Decoupled, while done=true with code=DECOUPLED gives Success.
            return when {
                dto.authenticationDone != true && errorCode == ADDITIONAL_INFORMATION_NEEDED ->
                    AdditionalInformationNeeded(fields)
                dto.authenticationDone != true && errorCode == WEB_AUTH_REQUIRED ->
                    WebAuthRequired(fields)
                dto.authenticationDone != true && errorCode == DECOUPLED ->
                    Decoupled
                dto.authenticationDone != true && errorCode == SCA_REQUIRED ->
                    ScaRequired
                dto.authenticationDone != true ->
                    Error(errorCode)
                else ->
                    Success(dto.realmUserId)
            }
        }
    }
}
