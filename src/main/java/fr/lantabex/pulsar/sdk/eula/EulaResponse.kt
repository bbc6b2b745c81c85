/*
 * Possible outcomes of the agreement activation, passed to onActivated.
 */
package fr.lantabex.pulsar.sdk.eula

enum class EulaResponse {
    APPROVAL,
    IN_PROGRESS,
    REFUSAL,
    ERROR
}
