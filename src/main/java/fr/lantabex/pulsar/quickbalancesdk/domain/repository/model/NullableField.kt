package fr.lantabex.pulsar.quickbalancesdk.domain.repository.model

/**
 * A text field the server may leave out: a missing value is shown as an empty string.
 */
internal fun String?.nullableField(): String = this ?: ""
