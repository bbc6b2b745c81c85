package fr.lantabex.pulsar.accountssdk.utils

/**
 * A container object which may or may not contain a non-null value.
 */
data class Optional<out T>(val value: T)
