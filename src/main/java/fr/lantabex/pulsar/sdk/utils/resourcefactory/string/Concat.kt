package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

/**
 * The parts resolved one after the other, with no separator.
 */
data class Concat(val parts: List<StringFactory>) : StringFactory()
