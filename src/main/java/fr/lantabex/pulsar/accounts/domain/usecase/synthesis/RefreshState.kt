/*
 * The three states a refresh can be in: pending, succeeded, or to retry.
 */
package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

enum class RefreshState {
    PENDING,
    SUCCESS,
    RETRY
}
