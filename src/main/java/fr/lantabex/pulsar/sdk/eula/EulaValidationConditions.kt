/*
 * Tracks whether the agreement has been read and accepted; both start false.
 */
package fr.lantabex.pulsar.sdk.eula

data class EulaValidationConditions(val isRead: Boolean = false, val isAccepted: Boolean = false)
