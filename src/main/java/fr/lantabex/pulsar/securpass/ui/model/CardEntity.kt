/*
 * Holds card details for display; only the masked account number has no empty-string default.
 */
package fr.lantabex.pulsar.securpass.ui.model

data class CardEntity(
    val cardHolder: String = "",
    val expirationDate: String = "",
    val primaryAccountNumberMask: String,
    val cardVisualName: String = "",
    val cardHolderCompanyName: String = ""
)
