/*
 * Models a product found during aggregation, either an account or a card, with identifier, label,
 * added flag and type shared through the sealed base.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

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
     * The card's accountId is a var, so it can be set after construction, while the pan stays
     * fixed.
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
