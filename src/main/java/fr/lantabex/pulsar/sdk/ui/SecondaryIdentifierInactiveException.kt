/*
 * Exception with no message, so callers can tell it apart only by its type.
 */
package fr.lantabex.pulsar.sdk.ui

class SecondaryIdentifierInactiveException : Exception()
