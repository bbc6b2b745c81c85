package fr.lantabex.pulsar.login.domain.repository.model

/**
 * The value, or [default] (empty unless given) when it is null.
 */
internal fun String?.orDefault(default: String = ""): String = this ?: default
