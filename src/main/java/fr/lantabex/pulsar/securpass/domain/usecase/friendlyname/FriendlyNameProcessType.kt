/*
 * Distinguishes whether a friendly-name process runs from settings or from enrolment.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.friendlyname

enum class FriendlyNameProcessType {
    SETTINGS,
    ENROLMENT
}
