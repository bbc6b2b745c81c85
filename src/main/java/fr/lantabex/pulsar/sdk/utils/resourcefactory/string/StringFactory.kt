/*
 * Root of the closed set of text sources that resolveCharSequence interprets.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

sealed class StringFactory
