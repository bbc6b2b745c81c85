package fr.lantabex.pulsar.accounts.domain.usecase.synthesis

internal enum class RefreshState {
    PENDING,
    SUCCESS,
    RETRY
}
