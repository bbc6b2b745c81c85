/*
 * Converts SDK Transaction objects and status enums into the app's SecurPass models, and maps the
 * app's transaction type back to the SDK TransactionType.
 */
package fr.lantabex.pulsar.securpass.data.sdk.model

import morpho.ccmid.sdk.data.Transaction
import morpho.ccmid.sdk.data.TransactionType

/**
 * keyringId comes from the nested keyring's id, and the raw description is kept as
 * descriptionJson, which may be null.
 */
fun Transaction.toSecurPassTransaction() =
    SecurPassTransaction(
        id = id,
        keyringId = keyring.id,
        descriptionJson = description,
        state = status.toSecurPassTransactionState(),
    )

fun List<Transaction>.toSecurPassTransactions() = map { it.toSecurPassTransaction() }

fun Transaction.Status.toSecurPassTransactionState() =
    when( this ) {
        Transaction.Status.CREATED -> SecurPassTransactionState.CREATED
        Transaction.Status.FINISHED -> SecurPassTransactionState.FINISHED
        // The SDK spells this value CANCELED, while the app value is CANCELLED.
        Transaction.Status.CANCELED -> SecurPassTransactionState.CANCELLED
        Transaction.Status.UNKNOWN -> SecurPassTransactionState.UNKNOWN
    }

/**
 * This runs the opposite way to the other mappers, from the app type to the SDK type, with a
 * same-named constant for each of the seven values.
 */
fun SecurPassTransactionType.toTransactionType(): TransactionType =
    when( this ) {
        SecurPassTransactionType.SIGNATURE -> TransactionType.SIGNATURE
        SecurPassTransactionType.AUTHENTICATION -> TransactionType.AUTHENTICATION
        SecurPassTransactionType.UPDATE_AF -> TransactionType.UPDATE_AF
        SecurPassTransactionType.DELETE_KEYRING -> TransactionType.DELETE_KEYRING
        SecurPassTransactionType.ROAMING -> TransactionType.ROAMING
        SecurPassTransactionType.REGISTRATION -> TransactionType.REGISTRATION
        SecurPassTransactionType.UNKNOWN -> TransactionType.UNKNOWN
    }
