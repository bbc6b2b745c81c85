package fr.lantabex.pulsar.securpass.data.sdk.model

/**
 * The Type of Transaction to validate.
 */
public enum class SecurPassTransactionType {

    SIGNATURE,
    AUTHENTICATION,
    UPDATE_AF,
    DELETE_KEYRING,
    ROAMING,
    REGISTRATION,
    UNKNOWN,
}
