/*
 * Carries a SecurPass creation timestamp, activation timestamp and integer delay.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

import java.time.LocalDateTime

data class SecurPassFinalize(
    val creationDate: LocalDateTime,
    val activationDate: LocalDateTime,
    val delay: Int
)
