package fr.lantabex.pulsar.transfer.domain.model.wero

import fr.lantabex.pulsar.sdk.authentication.datasource.response.Proxies

/**
 * Inline value class, so the list is usually not boxed.
 */
@JvmInline
value class WeroContactsEntity(
    val contacts: List<Proxies>
)
