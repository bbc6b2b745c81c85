/*
 * Shared notification ID, channel ID and the intent extra key for the transaction ID.
 */
package fr.lantabex.pulsar.securpass.data.notification

internal const val SECURPASS_OUTBAND_NOTIFICATION_ID = 122332429
internal const val SECURPASS_OUTBAND_NOTIFICATION_CHANNEL_ID = "securpass_id"
const val SECURPASS_OUTBAND_INTENT_TRANSACTION_ID = "SECURPASS_TRANSACTION_ID"
