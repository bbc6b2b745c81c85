/*
 * Holds one account as the repository layer sees it and turns it, with its cards, into the
 * AugmentedAccountDetails model used by the quick-balance domain. The conversion goes one way only
 * and builds a new object on each call. The caller supplies whether the account is selected.
 */
package fr.lantabex.pulsar.quickbalancesdk.domain.repository.model

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity

/**
 * Text fields default to empty strings and balances default to null. Only the account id, type,
 * owner, internal flag, relation context and both sticker flags have to be given.
 */
data class AccountEntity(
    val accountId: AccountIdEntity,
    val bankName: String = "",
    val accountType: String,
    val accountLabel: String = "",
    val bic: String = "",
    val uuid: String = "",
    val ownerName: String,
    val amount: Amount? = null,
    val upcoming: Amount? = null,
    val outstanding: Amount? = null,
    val contractLabel: String = "",
    val customerReference: String = "",
    val cards: List<CardEntity> = emptyList(),
    val isAccountFound: Boolean = true,
    val isLegacy: Boolean = false,
    val isClassicSynthesis: Boolean = false,
    val isInternal: Boolean,
    val relationContext: AccountRelationContext,
    val isProStickerDisplayEnabled: Boolean,
    val isPartStickerDisplayEnabled: Boolean
) {
    /**
     * isSelected is not stored on the entity, so the same entity can give selected or unselected
     * details depending on the caller.
     */
    fun toAugmentedAccountDetails(
        isSelected: Boolean
    ): AugmentedAccountDetails {
        // The id and entity code of accountId go through nullableField() to become accountId and
        // bankId. Each card is converted with CardEntity.toAugmentedCardDetails, and the list
        // keeps its order.
        return AugmentedAccountDetails(
            accountId = accountId.id.nullableField(),
            bankId = accountId.entityCode.nullableField(),
            bankName = bankName,
            accountType = accountType,
            accountLabel = accountLabel,
            bic = bic,
            uuid = uuid,
            accountOwnerName = ownerName,
            amount = amount,
            upcoming = upcoming,
            outstanding = outstanding,
            customerReference = customerReference,
            cards = cards.map(CardEntity::toAugmentedCardDetails),
            isInternal = isInternal,
            isLegacy = isLegacy,
            isClassicSynthesis = isClassicSynthesis,
            isSelected = isSelected,
            relationContext = relationContext,
            isProStickerDisplayEnabled = isProStickerDisplayEnabled,
            isPartStickerDisplayEnabled = isPartStickerDisplayEnabled
        )
    }
}
