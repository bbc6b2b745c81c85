package fr.lantabex.pulsar.accountssdk.domain.model

/**
 * A bank offered for aggregation, built from one dropdown value of the aggregation service:
 * its name, its code and its uuid.
 */
data class Bank(
    val name: String,
    val code: String,
    val uuid: String?
)
