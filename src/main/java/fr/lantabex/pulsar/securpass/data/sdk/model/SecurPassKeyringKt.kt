/*
 * Converts SDK keyrings into SecurPassKeyring values, translating the status enum and collapsing
 * the authenticator factors into one locked flag.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor
import morpho.ccmid.sdk.model.Keyring
import morpho.ccmid.sdk.model.KeyringStatus

/**
 * Keeps list order and size. isLocked is true as soon as any factor is BLOCKED, and false for a
 * keyring with no factors.
 */
fun List<Keyring>.toSecurPassKeyrings() = map {
    SecurPassKeyring(
        id = it.id,
        pan = it.pan,
        status = it.keyringStatus.toSecurPassKeyringStatus(),
        serverUrl = it.serverUrl,
        isLocked = it.authenticatorFactors.any { it.status == IAuthenticatorFactor.STATUS.BLOCKED }
    )
}

fun KeyringStatus.toSecurPassKeyringStatus() =
    when( this ) {
        KeyringStatus.CREATED -> SecurPassKeyringStatus.CREATED
        KeyringStatus.ACTIVE -> SecurPassKeyringStatus.ACTIVE
        KeyringStatus.SUSPENDED -> SecurPassKeyringStatus.SUSPENDED
        KeyringStatus.DELETED -> SecurPassKeyringStatus.DELETED
    }
