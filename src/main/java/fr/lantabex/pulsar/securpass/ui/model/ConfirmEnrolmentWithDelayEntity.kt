/*
 * Carries an activation date that is already formatted as text, plus a delay value.
 */
package fr.lantabex.pulsar.securpass.ui.model

data class ConfirmEnrolmentWithDelayEntity(
    val activationDate: String, val delay: Int
)
