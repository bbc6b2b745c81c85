/*
 * Holds the bank web service URLs, the establishment and an optional SMS withdrawal certificate.
 */
package fr.lantabex.pulsar.sdk.configuration.dsl


public data class BanqueApiConfiguration(
    public val wsBadUrl: String,
    public val wsBadWcfUrl: String,
    public val establishment: String,
    public val smsWithdrawalCertificate: String?,
)
