/*
 * Wraps a list of categories typed as Any, so readers must cast each element.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.intraday

internal data class IntradayOperationsModel(
    val categories: List<Any>
)
