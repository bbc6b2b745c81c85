/*
 * A single shared instance is always thrown, so its stack trace is captured when it is first
 * accessed.
 */
package fr.lantabex.pulsar.securpass.domain.exceptions

object SecurPassNoTransactionFoundException : SecurPassException()
