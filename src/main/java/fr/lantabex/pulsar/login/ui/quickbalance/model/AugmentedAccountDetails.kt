/*
 * Carries one account's data for the quick balance screen and turns it into a
 * QuickBalanceRow.Account through toAccountRow. Most fields have private setters and no method
 * here changes them, so isSelected is the only value that can change after construction. equals,
 * hashCode and toString are written by hand and cover all twenty constructor values, including
 * isSelected. The derived profileSticker is not compared on its own, because the three inputs it
 * is built from are compared.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.model

import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.BankUIModel
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.selectProfileSticker
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.fromResources as toColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.Pure
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Hand-written value class covering all twenty fields. Every parameter has a default (empty
 * strings, null amounts, false flags, PRIVATE), so AugmentedAccountDetails() with no arguments is
 * valid.
 */
class AugmentedAccountDetails (
    accountId: String = "",
    bankId: String = "",
    bankName: String = "",
    accountType: String = "",
    accountLabel: String = "",
    bic: String = "",
    uuid: String = "",
    accountOwnerName: String = "",
    amount: Amount? = null,
    upcoming: Amount? = null,
    outstanding: Amount? = null,
    customerReference: String = "",
    cards: List<AugmentedCardDetails> = emptyList(),
    isInternal: Boolean = false,
    isLegacy: Boolean = false,
    isClassicSynthesis: Boolean = false,
    isSelected: Boolean = false,
    relationContext: AccountRelationContext = AccountRelationContext.PRIVATE,
    isProStickerDisplayEnabled: Boolean = false,
    isPartStickerDisplayEnabled: Boolean = false
) {

    /**
     * This is recomputed on every read from relationContext and the two display flags, so it
     * always follows their current values.
     */
    val profileSticker: ProfileSticker get() =
        relationContext.selectProfileSticker(isProStickerDisplayEnabled, isPartStickerDisplayEnabled)

    var accountId = accountId; private set
    var bankId = bankId; private set
    var bankName = bankName; private set
    var accountType = accountType; private set
    var accountLabel = accountLabel; private set
    val bic = bic
    val uuid = uuid
    var accountOwnerName = accountOwnerName; private set
    var amount = amount; private set
    var upcoming = upcoming; private set
    var outstanding = outstanding; private set
    var customerReference = customerReference; private set
    var cards  = cards; private set
    var isInternal = isInternal; private set
    var isLegacy = isLegacy; private set
    var isClassicSynthesis = isClassicSynthesis; private set
    /**
     * isSelected is the one publicly writable field, and it takes part in equals and hashCode. If
     * it is toggled while the instance is a key in a hashed set or map, later lookups of that
     * instance can fail.
     */
    var isSelected : Boolean = isSelected
    var relationContext = relationContext; private set
    val isProStickerDisplayEnabled = isProStickerDisplayEnabled
    val isPartStickerDisplayEnabled = isPartStickerDisplayEnabled

    /**
     * isFirst is passed straight into the row. The arguments are positional, so their order must
     * match the parameter order of QuickBalanceRow.Account.
     */
    fun toAccountRow(isFirst: Boolean): QuickBalanceRow.Account {
        // The bank type is resolved from uuid and bic, and it is used only to colour the bank
        // model for accounts that are not legacy.
        val bankType = BankEnum.getBankFromUuidOrBic(uuid = uuid, bic = bic)
        return QuickBalanceRow.Account(
            accountId,
            Pure(accountLabel),
            accountOwnerName,
            amount?.let { ColoredAmount(it) },
            outstanding?.let { ColoredAmount(it) },
            upcoming?.let { ColoredAmount(it) },
            if (isLegacy) null else {
                // Legacy accounts get a null bank model. Other accounts get the bank name with the
                // primary and secondary colours of the resolved bank type.
                BankUIModel(
                    name = Pure(bankName),
                    primaryColor = bankType.colorPrimary.toColorFactory(),
                    secondaryColor = bankType.colorSecondary.toColorFactory(),
                )
            },
            null,
            null,
            false,
            isFirst,
            false,
            if (isLegacy) {
                // isLegacy also chooses the badge text: legacy accounts get the legacy badge
                // string and all others get the standard badge.
                R.string.quick_balance_legacy_account_badge.fromResources()
            } else {
                R.string.quick_balance_account_badge.fromResources()
            },
            if (isClassicSynthesis) {
                // isClassicSynthesis picks which balance label resource the row shows.
                R.string.quick_balance_classic_balance_label.fromResources()
            } else {
                R.string.quick_balance_balance_label.fromResources()
            },
            profileSticker,
        )
    }

    /**
     * Two instances are equal only when every one of the twenty stored values matches. The checks
     * run in declaration order and return false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AugmentedAccountDetails) return false

        if (accountId != other.accountId) return false
        if (bankId != other.bankId) return false
        if (bankName != other.bankName) return false
        if (accountType != other.accountType) return false
        if (accountLabel != other.accountLabel) return false
        if (bic != other.bic) return false
        if (uuid != other.uuid) return false
        if (accountOwnerName != other.accountOwnerName) return false
        if (amount != other.amount) return false
        if (upcoming != other.upcoming) return false
        if (outstanding != other.outstanding) return false
        if (customerReference != other.customerReference) return false
        // The card lists compare element by element and in order, using
        // AugmentedCardDetails.equals, so the same cards in a different order are not equal.
        if (cards != other.cards) return false
        if (isInternal != other.isInternal) return false
        if (isLegacy != other.isLegacy) return false
        if (isClassicSynthesis != other.isClassicSynthesis) return false
        if (isSelected != other.isSelected) return false
        if (relationContext != other.relationContext) return false
        if (isProStickerDisplayEnabled != other.isProStickerDisplayEnabled) return false
        if (isPartStickerDisplayEnabled != other.isPartStickerDisplayEnabled) return false

        return true
    }

    /**
     * The hash folds each field in declaration order as result = 31 * result + fieldHash. For
     * example, a running result of 5 followed by a true isInternal gives 31 * 5 + 1 = 156.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + bankId.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + accountLabel.hashCode()
        result = 31 * result + bic.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + accountOwnerName.hashCode()
        // A null amount contributes 0, so null and any amount whose own hash is 0 give the same
        // hash step.
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (upcoming?.hashCode() ?: 0)
        result = 31 * result + (outstanding?.hashCode() ?: 0)
        result = 31 * result + customerReference.hashCode()
        result = 31 * result + cards.hashCode()
        // Booleans contribute 1 for true and 0 for false, which keeps the hash consistent with the
        // flag comparisons in equals.
        result = 31 * result + (if (isInternal) 1 else 0)
        result = 31 * result + (if (isLegacy) 1 else 0)
        result = 31 * result + (if (isClassicSynthesis) 1 else 0)
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + relationContext.hashCode()
        result = 31 * result + (if (isProStickerDisplayEnabled) 1 else 0)
        result = 31 * result + (if (isPartStickerDisplayEnabled) 1 else 0)
        return result
    }

    /**
     * The output lists every field in declaration order, including owner name, customer reference
     * and the card list.
     */
    override fun toString(): String {
        return "AugmentedAccountDetails(" +
                "accountId=$accountId, " +
                "bankId=$bankId, bankName=$bankName, " +
                "accountType=$accountType, accountLabel=$accountLabel, " +
                "bic=$bic, uuid=$uuid, accountOwnerName=$accountOwnerName, " +
                "amount=$amount, upcoming=$upcoming, outstanding=$outstanding, " +
                "customerReference=$customerReference, cards=$cards, " +
                "isInternal=$isInternal, isLegacy=$isLegacy, " +
                "isClassicSynthesis=$isClassicSynthesis, isSelected=$isSelected, " +
                "relationContext=$relationContext, isProStickerDisplayEnabled=$isProStickerDisplayEnabled, " +
                "isPartStickerDisplayEnabled=$isPartStickerDisplayEnabled" +
                ")"
    }
}
