/*
 * Three outcome constants, without the TO_CONFIRM value found in SecurPassContextStep.
 */
package fr.lantabex.pulsar.securpass.ui.model

enum class SecurPassOperationState {
    CONFIRMED, EXPIRED, DENIED
}
