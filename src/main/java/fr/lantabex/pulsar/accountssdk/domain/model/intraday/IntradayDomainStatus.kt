/*
 * Three fixed status values for the intraday domain, carrying no data.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday

internal enum class IntradayDomainStatus {
    RECORDED,
    IN_PROGRESS,
    ESTIMATED
}
