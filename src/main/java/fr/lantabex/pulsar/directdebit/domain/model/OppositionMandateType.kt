/*
 * Lists the two opposition actions that MandateRepository.updateOpposition sends to different API
 * calls.
 */
package fr.lantabex.pulsar.directdebit.domain.model

enum class OppositionMandateType {
    BLOCKED,
    REACTIVATED
}
