/*
 * App-side keyring snapshot, built from the SDK Keyring by toSecurPassKeyrings.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

data class SecurPassKeyring(
    val id: String,
    val pan: String,
    val status: SecurPassKeyringStatus,
    val serverUrl: String,
    val isLocked: Boolean
)
