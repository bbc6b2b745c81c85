/*
 * Models a product found during aggregation as a closed hierarchy with two cases, account and
 * card, which share an identifier, an optional label, an already-added flag and an optional
 * numeric type. Only accounts carry a family, a business type and a balance.
 */
package fr.lantabex.pulsar.accounts.domain.model

import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

sealed class AggregationProduct {
    abstract val identifier: String
    abstract val label: String?
    abstract val alreadyAdded: Boolean
    abstract val type: Int?

    data class AggregationAccount(
        override val identifier: String,
        override val label: String?,
        override val alreadyAdded: Boolean,
        override val type: Int?,
        var familyType: AccountFamilyType?,
        var businessTypeCode: AccountBusinessTypeCode?,
        val balance: Amount?
    ) : AggregationProduct()

    /**
     * accountId is a var inside the data-class equality, so changing it after the card has been
     * put in a hashed collection changes its hash code.
     */
    data class AggregationCard(
        override val identifier: String,
        override val label: String?,
        override val alreadyAdded: Boolean,
        override val type: Int?,
        var accountId: String?,
        val pan: String?
    ) : AggregationProduct()
}
