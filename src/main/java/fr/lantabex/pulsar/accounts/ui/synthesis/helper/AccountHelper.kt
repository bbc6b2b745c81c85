/*
 * Extension helpers that turn accounts into the labels, colored amounts and flags shown on the
 * synthesis screens. Labels come back as StringFactory values that are resolved later against a
 * context, and real names are preferred over resource fallbacks. Amount coloring depends on the
 * account family. The list-level helpers derive display decisions, such as whether to show client
 * labels or an account count.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountFamily
import fr.lantabex.pulsar.accountssdk.domain.model.AugmentedAccount
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.BankUIModel
import fr.lantabex.pulsar.comm.meniga.AccountBusinessTypeCode
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.amount.toColoredAmount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.hasAtLeast
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.hasMoreThan
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.startsWithAny
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.fromResources as fromColorResources

/**
 * A null or blank contract label, such as "  ", falls back to the given default. Any other label
 * is used as raw text.
 */
fun Account.labelOrDefault(defaultLabel: StringFactory): StringFactory =
    contractLabel
        ?.takeIf(CharSequence::isNotBlank)
        ?.let(::fromText)
        ?: defaultLabel

fun AccountBusinessTypeCode.businessTypeLabel(): StringFactory =
    when (this) {
        AccountBusinessTypeCode.PRIVATE -> fromResources(R.string.accounts_account_business_type_private)
        AccountBusinessTypeCode.PROFESSIONAL -> fromResources(
            R.string.accounts_account_business_type_professional
        )
    }

/**
 * A null or empty family name falls back to the label of the family type. Unlike labelOrDefault, a
 * blank name such as " " is kept as is.
 */
fun AccountFamily.familyLabel(): StringFactory =
    name.takeUnless(String?::isNullOrEmpty)
        ?.let(::fromText)
        ?: type.familyTypeLabel()

fun AccountFamilyType.familyTypeLabel() = when (this) {
    AccountFamilyType.ASSURANCE -> fromResources(R.string.accounts_account_family_insurance)
    AccountFamilyType.COMPTE_COURANT -> fromResources(R.string.accounts_account_family_current_account)
    AccountFamilyType.COMPTE_EN_DEVISE -> fromResources(R.string.accounts_account_family_account_currency)
    AccountFamilyType.CREDIT -> fromResources(R.string.accounts_account_family_loan)
    AccountFamilyType.CREDIT_RENOUVELABLE -> fromResources(R.string.accounts_account_family_revolving_credit)
    AccountFamilyType.EPARGNE_DISPONIBLE -> fromResources(R.string.accounts_account_family_availbale_savings)
    AccountFamilyType.FINANCEMENTS -> fromResources(R.string.accounts_account_family_leasing)
    AccountFamilyType.AUTRES -> fromResources(R.string.accounts_account_family_others)
    AccountFamilyType.PLACEMENT_FINANCIER -> fromResources(R.string.accounts_account_family_investment)
}

/**
 * Null when the account has no balance. Credit and financing families get a single neutral text
 * color. Every other family gets the default text, negative and default text attributes, in that
 * order.
 */
val Account.colorAmountOf: AccountColoredAmount?
    get() = balance?.let {
        if (family.type == AccountFamilyType.CREDIT || family.type == AccountFamilyType.FINANCEMENTS) {
            AccountColoredAmount(it, R.attr.pulsar_color_neutral_text)
        } else {
            AccountColoredAmount(
                it, R.attr.pulsar_color_default_text, R.attr.pulsar_color_negative,
                R.attr.pulsar_color_default_text
            )
        }
    }

/**
 * Applies the same family rule as colorAmountOf but builds a ColoredAmount, so both need changing
 * together.
 */
val Account.coloredAmountOf: ColoredAmount?
    get() = balance?.let {
        if (family.type == AccountFamilyType.CREDIT || family.type == AccountFamilyType.FINANCEMENTS) {
            it.toColoredAmount(R.attr.pulsar_color_neutral_text)
        } else {
            ColoredAmount(
                it, R.attr.pulsar_color_default_text, R.attr.pulsar_color_negative,
                R.attr.pulsar_color_default_text
            )
        }
    }

/**
 * Returns null when the bank name should be hidden. Otherwise it pairs the bank name with the
 * bank's primary and secondary colors as color factories.
 */
fun Account.bankUiModelOf(shouldDisplayBankName: Boolean) =
    if (shouldDisplayBankName) {
        BankUIModel(
            bankName,
            bank.colorPrimary.fromColorResources(),
            bank.colorSecondary.fromColorResources()
        )
    } else {
        null
    }

/**
 * Needs at least one private and one pro account; an empty list gives false.
 */
val List<Account>.hasPrivateAndProAccounts
    get() = any(Account::isPrivate) && any(Account::isPro)

val List<Account>.hasProAccount
    get() = any(Account::isPro)

val List<AugmentedAccount>.accounts
    get() = map(AugmentedAccount::linkedAccount)

/**
 * Takes the first revolving credit account with a non-empty producer contract id, or gives null
 * when there is none.
 */
val List<Account>.firstProducerContractId
    get() = firstOrNull { it.isRevolvingCredit && !it.producerContractId.isNullOrEmpty() }?.producerContractId

/**
 * True when there is more than one distinct owner name (owners A, A, B give two) or when the
 * always-display feature is on. The configuration is only read when the owner names alone do not
 * decide.
 */
fun List<Account>.shouldDisplayClientLabel(configuration: PulsarConfiguration) =
    map(Account::ownerName).distinct().hasMoreThan(1) ||
            configuration.findAccountsModuleConfiguration()
                .isFeatureEnabled(AccountsFeatures.ALWAYS_DISPLAY_CLIENT_LABEL)

/**
 * True when the accounts span more than one distinct bank name.
 */
val List<Account>.hasSingleHolder
    get() = map(Account::bankName).distinct().hasMoreThan(1)

fun Account.ownerNameIfDisplayed(shouldDisplayOwnerName: Boolean) =
    takeIf { shouldDisplayOwnerName && ownerName.isNotEmpty() }?.ownerName

/**
 * Gives the count as text only for two or more accounts, so three accounts give "3" and a single
 * or empty list gives null.
 */
val List<Account>.accountSize
    get() = takeIf { it.hasAtLeast(2) }?.size?.toString()

/**
 * The four text fields are checked through startsWithAny on the criteria, then the upcoming amount
 * and the balance. A null amount counts as no match.
 */
fun Account.matchesSearch(searchCriteria: String) = searchCriteria.startsWithAny(
    productLabel,
    ownerName,
    contractLabel,
    reference,
) ||
        upcomingAmount?.containsCriteria(searchCriteria) == true ||
        balance?.containsCriteria(searchCriteria) == true

/**
 * Keeps each account once, at its first place, by its id.
 */
fun List<AugmentedAccount>.collectAccountIds(): List<AugmentedAccount> =
    distinctBy { it.linkedAccount.id }
