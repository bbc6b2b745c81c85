/*
 * Exception that exposes the caller's message through a non-null message property.
 */
package fr.lantabex.pulsar.sdk.ui

class WebviewSecurPassException(override val message: String) : Exception(message)
