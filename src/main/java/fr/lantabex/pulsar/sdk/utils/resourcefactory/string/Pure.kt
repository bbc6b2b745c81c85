package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

/**
 * Text given as is, resolved without a resource lookup.
 */
data class Pure(val value: CharSequence) : StringFactory()
