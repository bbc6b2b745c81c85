package fr.lantabex.pulsar.transfer.domain.model.wero

/**
 * Inline value class, so the list is usually not boxed. Elements are untyped.
 */
@JvmInline
value class WeroContactsEntity(
    val contacts: List<*>
)
