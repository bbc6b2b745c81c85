package fr.lantabex.pulsar.sdk.configuration.dsl

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Only smsWithdrawalCertificate may be null. The other fields may still hold empty strings when
 * their setters were not called.
 */
@StabilityInferred(parameters = 0)
public data class BanqueApiConfiguration(
    public val wsBadUrl: String,
    public val wsBadWcfUrl: String,
    public val establishment: String,
    public val smsWithdrawalCertificate: String?,
)
