/*
 * Keyring lifecycle states, filled by toSecurPassKeyringStatus from the SDK KeyringStatus.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

enum class SecurPassKeyringStatus {
    CREATED,
    ACTIVE,
    SUSPENDED,
    DELETED
}
