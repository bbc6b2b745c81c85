package fr.lantabex.pulsar.sdk.utils.comparator

/**
 * Declares no members or constructor parameters, so instances carry no state.
 */
internal class StringFactoryInclusionChecker
