/*
 * Holds an aggregation authentication result with every field nullable. errorCode and fieldList
 * return errorMessageCode and fields unchanged.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

data class AggregationAuthenticationResponse(
    val authenticationDone: Boolean?,
    val realmUserId: Int?,
    val errorMessageCode: AggregationErrorCode?,
    val fields: List<AggregationField>?,
    val realmUserIdentifier: String?
) {
    val errorCode
        get() = errorMessageCode

    val fieldList
        get() = fields
}
