/*
 * Lists the states of a data send: idle, in progress, success or error.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

enum class SendingDataStatus {
    IDLE,
    IN_PROGRESS,
    SUCCESS,
    ERROR,
}
