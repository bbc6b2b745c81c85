package fr.lantabex.pulsar.risk.domain.model

/* Client credentials handed to the Talratia SDK on initialization. */
data class ClientInfo(
    val vendorId: String,
    val clientId: String,
    val clientKey: String,
    val comment: String?,
)
