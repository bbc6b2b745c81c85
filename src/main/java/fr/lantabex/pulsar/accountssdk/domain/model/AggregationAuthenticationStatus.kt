/*
 * Maps an authentication response onto one of five sealed outcomes, so callers can handle every
 * case in an exhaustive when; fromResponse copies the fields or user id into the chosen case.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

sealed interface AggregationAuthenticationStatus {

    data class AdditionalInformationNeeded(
        val fields: List<AggregationField>?
    ) : AggregationAuthenticationStatus

    data class WebAuthRequired(
        val fields: List<AggregationField>?
    ) : AggregationAuthenticationStatus

    data class Error(
        val errorCode: AggregationErrorCode?
    ) : AggregationAuthenticationStatus

    data class Success(
        val realmUserId: Int?
    ) : AggregationAuthenticationStatus

    object Decoupled : AggregationAuthenticationStatus

    companion object {

        fun fromResponse(dto: AggregationAuthenticationResponse): AggregationAuthenticationStatus {
            val done = dto.authenticationDone
            val userId = dto.realmUserId
            val errorCode = dto.errorMessageCode
            val fields = dto.fields

            // Only authenticationDone == true gives Success, whatever the error code says, and
            // null counts as not done. When not done, AUTHENTICATION_FAILED yields
            // Error(AUTHENTICATION_FAILED), and a null code yields Error(null).
            return when {
                done != true && errorCode == AggregationErrorCode.ADDITIONAL_INFORMATION_NEEDED -> AdditionalInformationNeeded(
                    fields = fields
                )
                done != true && errorCode == AggregationErrorCode.WEB_AUTH_REQUIRED -> WebAuthRequired(
                    fields = fields
                )
                done != true && errorCode == AggregationErrorCode.DECOUPLED -> Decoupled
                done != true -> Error(errorCode = errorCode)
                else -> Success(realmUserId = userId)
            }
        }

    }
}
