/*
 * Holds one account's identity, balances, cards and display flags as private read-only fields and
 * turns them into an AugmentedAccountDetails, mapping each CardEntity to its card details along
 * the way. Equality, hashing and the string form are written by hand over the same twenty fields.
 * Two instances are equal only when every field matches, and the cards lists must also hold the
 * same elements in the same order. A new field must be added to equals, hashCode and toString
 * together, so that equal objects keep hashing alike.
 */
package fr.lantabex.pulsar.login.domain.repository.model

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.login.AccountIdEntity

/**
 * Callers may leave out parameters that have defaults; accountId, accountType, ownerName,
 * isInternal, relationContext and both sticker flags have no default and must always be given.
 */
class AccountEntity(
    private val accountId: AccountIdEntity,
    private val bankName: String = "",
    private val accountType: String,
    private val accountLabel: String = "",
    private val bic: String = "",
    private val uuid: String = "",
    private val ownerName: String,
    private val amount: Amount? = null,
    private val upcoming: Amount? = null,
    private val outstanding: Amount? = null,
    private val contractLabel: String = "",
    private val customerReference: String = "",
    private val cards: List<CardEntity> = emptyList(),
    private val isAccountFound: Boolean = true,
    private val isLegacy: Boolean = false,
    private val isClassicSynthesis: Boolean = false,
    private val isInternal: Boolean,
    private val relationContext: AccountRelationContext,
    private val isProStickerDisplayEnabled: Boolean,
    private val isPartStickerDisplayEnabled: Boolean
) {

    /**
     * The only field exposed directly; all the others leave the class only through
     * toAugmentedAccountDetails or toString.
     */
    fun getAccountId(): AccountIdEntity = accountId

    /**
     * Arguments are positional, so their order must follow the AugmentedAccountDetails
     * constructor; isSelected is the one value not stored here, and contractLabel and
     * isAccountFound are not passed on.
     */
    fun toAugmentedAccountDetails(isSelected: Boolean) =
        AugmentedAccountDetails(
            accountId.id.orDefault(),
            accountId.entityCode.orDefault(),
            bankName,
            accountType,
            accountLabel,
            bic,
            uuid,
            ownerName,
            amount,
            upcoming,
            outstanding,
            customerReference,
            cards.map(CardEntity::toAugmentedCardDetails),
            isInternal,
            isLegacy,
            isClassicSynthesis,
            isSelected,
            relationContext,
            isProStickerDisplayEnabled,
            isPartStickerDisplayEnabled
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check would also accept subclasses, but Kotlin classes are final by default, so
        // only AccountEntity instances get past it.
        if (other !is AccountEntity) return false

        // Fields are compared in declaration order and the method returns at the first mismatch;
        // amounts and cards use their own equals, and a null amount equals only another null.
        if (accountId != other.accountId) return false
        if (bankName != other.bankName) return false
        if (accountType != other.accountType) return false
        if (accountLabel != other.accountLabel) return false
        if (bic != other.bic) return false
        if (uuid != other.uuid) return false
        if (ownerName != other.ownerName) return false
        if (amount != other.amount) return false
        if (upcoming != other.upcoming) return false
        if (outstanding != other.outstanding) return false
        if (contractLabel != other.contractLabel) return false
        if (customerReference != other.customerReference) return false
        if (cards != other.cards) return false
        if (isAccountFound != other.isAccountFound) return false
        if (isLegacy != other.isLegacy) return false
        if (isClassicSynthesis != other.isClassicSynthesis) return false
        if (isInternal != other.isInternal) return false
        // relationContext is compared by value, matching the use of its hashCode in hashCode.
        if (relationContext != other.relationContext) return false
        if (isProStickerDisplayEnabled != other.isProStickerDisplayEnabled) return false
        if (isPartStickerDisplayEnabled != other.isPartStickerDisplayEnabled) return false

        return true
    }

    /**
     * Folds each field into result as 31 * result + fieldHash, starting from accountId's hash. For
     * example, with result r just before isLegacy, a true flag gives 31r + 1 and false gives 31r.
     * Int overflow wraps silently, which only scrambles the hash value.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + accountLabel.hashCode()
        result = 31 * result + bic.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + ownerName.hashCode()
        // A null amount contributes 0, which agrees with equals, where two nulls compare equal.
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (upcoming?.hashCode() ?: 0)
        result = 31 * result + (outstanding?.hashCode() ?: 0)
        result = 31 * result + contractLabel.hashCode()
        result = 31 * result + customerReference.hashCode()
        result = 31 * result + cards.hashCode()
        result = 31 * result + (if (isAccountFound) 1 else 0)
        result = 31 * result + (if (isLegacy) 1 else 0)
        result = 31 * result + (if (isClassicSynthesis) 1 else 0)
        result = 31 * result + (if (isInternal) 1 else 0)
        result = 31 * result + relationContext.hashCode()
        result = 31 * result + (if (isProStickerDisplayEnabled) 1 else 0)
        result = 31 * result + (if (isPartStickerDisplayEnabled) 1 else 0)
        return result
    }

    /**
     * Lists every field, including ownerName and uuid, so logging an instance prints them all.
     */
    override fun toString(): String =
        "AccountEntity(accountId=$accountId, bankName=$bankName, accountType=$accountType, accountLabel=$accountLabel" +
            ", bic=$bic, uuid=$uuid, ownerName=$ownerName, amount=$amount, upcoming=$upcoming" +
            ", outstanding=$outstanding, contractLabel=$contractLabel, customerReference=$customerReference, cards=$cards" +
            ", isAccountFound=$isAccountFound, isLegacy=$isLegacy, isClassicSynthesis=$isClassicSynthesis, isInternal=$isInternal" +
            ", relationContext=$relationContext, isProStickerDisplayEnabled=$isProStickerDisplayEnabled, isPartStickerDisplayEnabled=$isPartStickerDisplayEnabled" +
            ")"

}
