/*
 * Declares an exception with no message or cause, recognised only by its type.
 */
package fr.lantabex.pulsar.login.domain.login

class EmvInactiveException: Exception()
