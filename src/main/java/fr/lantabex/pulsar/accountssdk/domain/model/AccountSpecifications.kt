/*
 * Groups optional account details: interest and balance amounts, savings data, periodic payments
 * and contract expiry date.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import java.time.LocalDate

/**
 * Every field defaults to null, so a caller names only the fields it has values for.
 */
data class AccountSpecifications(
    val capitalizedAmount: Amount? = null,
    val currentInterest: Amount? = null,
    val interestRate: Float? = null,
    val authorizedCeiling: Amount? = null,
    val savingsType: String? = null,
    val savingsTaxation: String? = null,
    val periodicAmount: Amount? = null,
    val issuerAccount: String? = null,
    val periodicity: Periodicity? = null,
    val paymentDueDay: Int? = null,
    val creditRightsAmount: Amount? = null,
    val contractExpiryDate: LocalDate? = null
)
