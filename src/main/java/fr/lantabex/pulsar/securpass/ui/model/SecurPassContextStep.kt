/*
 * Same outcomes as SecurPassOperationState, plus an extra TO_CONFIRM constant.
 */
package fr.lantabex.pulsar.securpass.ui.model

enum class SecurPassContextStep {
    TO_CONFIRM,
    CONFIRMED,
    EXPIRED,
    DENIED
}
