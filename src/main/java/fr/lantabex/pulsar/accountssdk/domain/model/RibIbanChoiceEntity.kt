package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

/**
 * @param bankingClientLabel Contain the account holder name.
 * @param productLabel Contain the account label
 * @param balance [Amount] Contain the account balance
 */
class RibIbanChoiceEntity(
    val id: String?,
    val bankingClientLabel: String?,
    val productLabel: String?,
    val balance: Amount?,
    private val iban: String?
)
