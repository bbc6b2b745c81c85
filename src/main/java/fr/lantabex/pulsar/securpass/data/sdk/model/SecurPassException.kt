/*
 * Sealed Throwable root, letting a when over SecurPass failures cover every subtype.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

sealed class SecurPassException: Throwable()
