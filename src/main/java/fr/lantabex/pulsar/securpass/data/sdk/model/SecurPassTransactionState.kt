/*
 * Transaction lifecycle states; parcels store them by ordinal, so their order matters.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

enum class SecurPassTransactionState {
    CREATED, FINISHED, CANCELLED, UNKNOWN
}
