/*
 * Holds one account's data for the selection rows; every field is nullable, and a null amount
 * blanks the headline.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class SmartWithdrawalAccountUIModel(
    val accountNumber: String?,
    val accountName: String?,
    val bankCode: String?,
    val userName: String?,
    val civility: String?,
    val amount: Amount?
)
