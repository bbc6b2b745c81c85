/*
 * Holds the raw result of an aggregation authentication call, with every field nullable, before it
 * becomes a status.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.AggregationErrorCode

data class AggregationAuthenticationResponse(
    val authenticationDone: Boolean?,
    val realmUserId: Int?,
    val errorMessageCode: AggregationErrorCode?,
    val fields: List<AggregationField>?,
    val realmUserIdentifier: String?
)
