/*
 * Maps one card record into AugmentedCardDetails; AccountEntity calls it once for each card of an
 * account.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain.repository.model

import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedCardDetails
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class CardEntity(
    val networkType: String?,
    var range: String?,
    val primaryAccountNumberMask: String?,
    val cardLabel: String?,
    val cardHolder: String?,
    val amount: Amount?
) {

    fun toAugmentedCardDetails(): AugmentedCardDetails {
        // The other text fields go through nullableField(), but a null range becomes an empty
        // string instead; amount is passed on as is.
        return AugmentedCardDetails(
            networkType = networkType.nullableField(),
            range = range ?: "",
            primaryAccountNumberMask = primaryAccountNumberMask.nullableField(),
            cardLabel = cardLabel.nullableField(),
            cardHolder = cardHolder.nullableField(),
            amount = amount
        )
    }
}
