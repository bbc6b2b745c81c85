/*
 * Models an account on either side of a transfer and builds it from several backend account
 * shapes. Companion factories map a generic debtor or creditor, a held account, a V2 creditor or a
 * V2 debtor into one immutable value. Absent fields become empty strings, zero amounts or
 * defaults, so callers can read properties without null checks. Derived properties classify the
 * account from its id type code, third-party flag, family type and allowed transfer categories.
 * Two label factories build display text from string resources with text arguments.
 */
package fr.lantabex.pulsar.transfer.domain.model

import androidx.annotation.ColorRes
import fr.lantabex.pulsar.comm.bapi.model.account.AccountBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.DebtorCreditorBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.CreditorV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.DebtorV2Bapi
import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferCreditorDebtorIdTypeEnum
import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.FromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCreditorIdTypeV3Enum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFamilyTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import java.time.LocalDateTime

/**
 * Every field has a default, so TransferAccount() is the empty account returned for a missing
 * input, and isValid() is false for it because id is empty. Both bank colours fall back to one
 * shared colour resource when no factory sets them.
 */
data class TransferAccount(
    val id: String = "",
    val adhesionId: AdhesionId = AdhesionId(),
    val idType: IdType = IdType("", ""),
    val labelName: String = "",
    val reference: String = "",
    val ownerLabelName: String = "",
    val amount: Amount = Amount(),
    val thirdPartyAccount: Boolean = false,
    val bankName: String = "",
    val shortRib: String = "",
    val rib: Rib? = null,
    val iban: String = "",
    val bic: String = "",
    val activationDateTime: LocalDateTime? = null,
    val allowedTransferTypes: List<TransferCategoryTypeEnum> = emptyList(),
    val familyType: TransferFamilyTypeEnum = TransferFamilyTypeEnum.OTHER,
    val accountType: TransferCreditorIdTypeV3Enum = TransferCreditorIdTypeV3Enum.INTERNAL,
    @ColorRes val bankColorPrimary: Int = R.color.a,
    @ColorRes val bankColorSecondary: Int = R.color.a,
    val isPro: Boolean = false,
    val countryCode: String? = null,
    val isWeroDisplay: Boolean = false,
    val isTheOnlyDebtor: Boolean = false,
    val phoneNumber: String? = null
) {
    /**
     * The label depends on isPro alone; no other field affects it.
     */
    val clientTypeLabel: String
        get() = if (isPro) "professionnel" else "particulier"

    /**
     * Only the id type code is compared; the label part of idType plays no role.
     */
    val isInternal: Boolean
        get() = idType.code == TransferTypeEnum.INTERNAL.code

    /** The owner label is the account's reference label, when there is one. */
    val hasReference: Boolean
        get() = ownerLabelName.isNotEmpty()

    /**
     * Returns the same text as ownerLabelName, so it is empty exactly when hasReference is false.
     */
    val referenceLabel: String
        get() = ownerLabelName

    // The id already has the "entityCode-id" form of the enrolled Wero accounts' coreId.
    val coreId: String
        get() = id

    val isPhoneNumber: Boolean
        get() = idType.code == TransferCreditorDebtorIdTypeEnum.PHONE_NUMBER.code

    /**
     * Only fromDebtor sets familyType. Accounts from the other factories keep OTHER and report
     * false.
     */
    val isRevolvingCredit: Boolean
        get() = familyType == TransferFamilyTypeEnum.REVOLVING_CREDIT

    /**
     * True only when both conditions hold; isNotThirdPartyOrNotSpecial is its exact negation.
     */
    val isThirdPartyWithSpecialId: Boolean
        get() = thirdPartyAccount && hasSpecialIdType()

    val isWero: Boolean
        get() = idType.code == TransferCreditorDebtorIdTypeEnum.WERO.code

    /**
     * Unlike isThirdPartyWithSpecialId, either condition is enough here, so an own account with an
     * IBAN-based id type still counts.
     */
    val isSpecialOrThirdParty: Boolean
        get() = hasSpecialIdType() || thirdPartyAccount

    /**
     * Both revolving checks delegate their rule to TransferCategoryTypeEnum over
     * allowedTransferTypes. Only fromCreditor fills that list; the other factories leave it empty.
     */
    val isRevolvingCreditOnly: Boolean
        get() = TransferCategoryTypeEnum.isSingleRevolving(allowedTransferTypes)

    val isRevolvingCreditAllowed: Boolean
        get() = TransferCategoryTypeEnum.containsRevolving(allowedTransferTypes)

    val isNotThirdPartyOrNotSpecial: Boolean
        get() = !(thirdPartyAccount && hasSpecialIdType())

    /** A debtor account is usable once it has an id. */
    fun isValid(): Boolean = id.isNotEmpty()

    /** A creditor account is complete with an id, and a third-party one also with its IBAN. */
    fun isComplete(): Boolean = isValid() && (!thirdPartyAccount || iban.isNotEmpty())

    /**
     * Decided only by the id type code, through the enum's IBAN-based code check.
     */
    fun hasSpecialIdType(): Boolean = TransferCreditorDebtorIdTypeEnum.isIbanBasedCode(idType.code)

    companion object {

        // A null input yields the default empty account rather than null. Otherwise each missing
        // text field becomes an empty string, and all other fields keep their defaults.
        fun fromDebtorCreditor(account: DebtorCreditorBapi?): TransferAccount =
            if (account != null) {
                TransferAccount(
                    id = account.id.orEmpty(),
                    idType = IdType(account.idType?.code.orEmpty(), account.idType?.label.orEmpty()),
                    labelName = account.accountLabel.orEmpty(),
                    reference = account.reference.orEmpty(),
                    ownerLabelName = account.ownerLabel.orEmpty()
                )
            } else {
                TransferAccount()
            }

        // Builds an owned account from account data. The id joins entity code and id with a
        // hyphen: entity code "A" and id "1" give "A-1", while adhesionId keeps both parts
        // separately. Both bank colours come from the bank matched by the BIC. isPro is true only
        // when the relation context code equals the PRO code, so a missing context gives false.
        fun fromAccount(account: AccountBapi): TransferAccount = TransferAccount(
            id = account.identification?.accountId?.entityCode + '-' + account.identification?.accountId?.id,
            adhesionId = AdhesionId(
                entityCode = account.identification?.accountId?.entityCode.orEmpty(),
                id = account.identification?.accountId?.id.orEmpty()
            ),
            idType = account.identity?.accountType.let { IdType(it?.code.orEmpty(), it?.label.orEmpty()) },
            ownerLabelName = account.identity?.label.orEmpty(),
            amount = Amount(
                account.identity?.balance?.value.orZero(),
                account.identity?.balance?.currencyCode.orEmpty()
            ),
            shortRib = account.identity?.rib?.accountNumber.orEmpty(),
            rib = account.identity?.rib.let {
                // A Rib is built even when the source has no rib, with every part null.
                // fromCreditor and fromDebtor instead leave rib null in that case. For reference,
                // an empty IBAN with account number "123" gives "123".
                Rib(
                    bankCode = it?.bankCode,
                    counterCode = it?.counterCode,
                    accountNumber = it?.accountNumber,
                    ribKey = it?.ribKey
                )
            },
            iban = account.identity?.iban.orEmpty(),
            bic = account.identity?.bic.orEmpty(),
            labelName = account.identity?.productLabel.orEmpty(),
            // IBAN when present, otherwise the RIB account number
            reference = if (account.identity?.iban.isNullOrEmpty()) account.identity?.rib?.accountNumber.orEmpty() else account.identity?.iban.orEmpty(),
            bankColorPrimary = BankEnum.getBankFromBic(account.identity?.bic.orEmpty()).colorPrimary,
            bankColorSecondary = BankEnum.getBankFromBic(account.identity?.bic.orEmpty()).colorSecondary,
            isPro = account.identity?.relationContext?.code == AccountRelationContext.PRO.code
        )

        // The caller supplies isPro, which defaults to false. thirdPartyAccount is true only when
        // isOwner is explicitly false, so a missing isOwner counts as an own account.
        fun fromCreditor(account: CreditorV2Bapi, isPro: Boolean = false): TransferAccount {
            // The id type is derived from the whole creditor object. Its enum name, not a backend
            // label, becomes the IdType label.
            val idType = TransferCreditorDebtorIdTypeEnum.fromCreditor(account.creditor)
            // An empty or missing activation date stays null instead of being parsed. The account
            // type is looked up from an empty code when the creditor has no type.
            return TransferAccount(
                id = account.identification?.creditorId?.entityCode + '-' + account.identification?.creditorId?.id,
                idType = IdType(idType.code, idType.name),
                reference = account.creditor?.reference.orEmpty(),
                ownerLabelName = account.creditor?.ownerLabel.orEmpty(),
                labelName = account.creditor?.accountLabel.orEmpty(),
                bic = account.creditor?.bic.orEmpty(),
                iban = account.creditor?.iban.orEmpty(),
                bankColorPrimary = BankEnum.getBankFromBic(account.creditor?.bic.orEmpty()).colorPrimary,
                bankColorSecondary = BankEnum.getBankFromBic(account.creditor?.bic.orEmpty()).colorSecondary,
                bankName = account.creditor?.bankName.orEmpty(),
                amount = Amount(
                    account.creditor?.amount?.value.orZero(),
                    account.creditor?.amount?.currencyCode.orEmpty()
                ),
                thirdPartyAccount = account.creditor?.isOwner == false,
                allowedTransferTypes = TransferCategoryTypeEnum.mapCreditorCategories(account.creditor),
                activationDateTime = account.creditor?.activationDate
                    .takeIf { !it.isNullOrEmpty() }
                    ?.toLocalDateTime(),
                rib = account.creditor?.rib
                    .takeIf { !it?.accountBank.isNullOrEmpty() }
                    ?.let {
                        // Reached only when accountBank is non-empty; accountBank "" or null
                        // leaves rib null. The source fields codeBank and codeGuichet map to
                        // bankCode and counterCode.
                        Rib(
                            bankCode = it.codeBank,
                            counterCode = it.codeGuichet,
                            accountNumber = it.accountBank,
                            ribKey = it.ribKey
                        )
                    },
                accountType = TransferCreditorIdTypeV3Enum.fromCode(account.creditor?.type?.code.orEmpty()),
                isPro = isPro,
                countryCode = account.creditor?.countryCode
            )
        }

        // Builds a debtor whose id type is always the internal code with the fixed label
        // "INTERNAL", whatever the source says. familyType comes from the debtor type code. The
        // caller must pass isPro, which has no default here, and allowedTransferTypes stays empty.
        fun fromDebtor(account: DebtorV2Bapi, isPro: Boolean): TransferAccount = TransferAccount(
            id = account.identification?.debtorId?.entityCode + '-' + account.identification?.debtorId?.id,
            idType = IdType(TransferCreditorDebtorIdTypeEnum.INTERNAL.code, "INTERNAL"),
            reference = account.debtor?.reference.orEmpty(),
            ownerLabelName = account.debtor?.ownerLabel.orEmpty(),
            labelName = account.debtor?.accountLabel.orEmpty(),
            bic = account.debtor?.bic.orEmpty(),
            bankColorPrimary = BankEnum.getBankFromBic(account.debtor?.bic.orEmpty()).colorPrimary,
            bankColorSecondary = BankEnum.getBankFromBic(account.debtor?.bic.orEmpty()).colorSecondary,
            bankName = account.debtor?.bankName.orEmpty(),
            amount = Amount(
                account.debtor?.amount?.value.orZero(),
                account.debtor?.amount?.currencyCode.orEmpty()
            ),
            familyType = TransferFamilyTypeEnum.fromCode(account.debtor?.type?.code),
            rib = account.debtor?.rib
                .takeIf { !it?.accountBank.isNullOrEmpty() }
                ?.let {
                    // Same rule as in fromCreditor: no Rib unless an account number is present.
                    Rib(
                        bankCode = it.codeBank,
                        counterCode = it.codeGuichet,
                        accountNumber = it.accountBank,
                        ribKey = it.ribKey
                    )
                },
            iban = account.debtor?.iban.orEmpty(),
            isPro = isPro
        )

        /**
         * Builds the account label from the account, bank and, when present, owner labels.
         */
        fun accountLabelFactory(
            accountLabel: String,
            bankName: String,
            ownerLabel: String
        ): StringFactory =
            if (ownerLabel.isNotEmpty())
                // With an owner label, the resource receives three text arguments in the order
                // account, bank, owner. An ownerLabel of "" switches to the two-argument resource
                // below, so no empty owner part is formatted. The amount variant that follows
                // always passes four arguments, even when ownerLabel is empty.
                FromResources(
                    R.string.H,
                    listOf(
                        fromText(accountLabel),
                        fromText(bankName),
                        fromText(ownerLabel)
                    )
                )
            else
                FromResources(R.string.I, listOf(fromText(accountLabel), fromText(bankName)))

        /**
         * Builds the account label from the account, bank and owner labels and an amount.
         */
        fun accountLabelWithAmountFactory(
            accountLabel: String,
            bankName: String,
            ownerLabel: String,
            amount: String
        ): StringFactory =
            FromResources(
                R.string.J,
                listOf(
                    fromText(accountLabel),
                    fromText(bankName),
                    fromText(ownerLabel),
                    fromText(amount)
                )
            )
    }
}
