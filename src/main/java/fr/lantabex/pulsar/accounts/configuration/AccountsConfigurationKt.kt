/*
 * Declares the accounts module's registration and the accessors that read its feature flags. The
 * configuration value gives the module's name, title, a feature map in which every entry is false,
 * a map from navigation keys to activity classes, and all AccountsParams entries as technical
 * parameters. Each extension property or function on PulsarConfiguration passes one or more
 * AccountsFeatures keys to isFeatureEnabled. A few combine several keys, or add a check on the
 * account sub-family or the synthesis mode. findAccountsModuleConfiguration finds the module by
 * the same "accounts" name, so the two strings must stay equal.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.aggregation.deeplink.AggregationDeeplinkActivity
import fr.lantabex.pulsar.accounts.ui.product.history.promo.PromoRevolvingActivity
import fr.lantabex.pulsar.accounts.ui.ribiban.RibIbanActivity
import fr.lantabex.pulsar.accounts.ui.search.advanced.AdvancedSearchActivity
import fr.lantabex.pulsar.accounts.ui.synthesis.SynthesisActivity
import fr.lantabex.pulsar.accounts.ui.trading.TradingAndFinancialInvestmentActivity
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.promo.configuration.PromoFeatures
import fr.lantabex.pulsar.promo.ui.newandtips.PromoNewsAndTipsActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isClassicSynthesis
import fr.lantabex.pulsar.sdk.domain.model.isCoachAvailable
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Reads ACCOUNT_SEARCH through isFeatureEnabled. Like every accessor here it is a getter with no
 * backing field, so each read asks the configuration again instead of returning a stored value.
 */
val PulsarConfiguration.isAccountSearchEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.ACCOUNT_SEARCH)

/**
 * Covers the transaction list only. Transaction detail is read from its own key just below, so
 * either one can be on while the other is off.
 */
val PulsarConfiguration.isTransactionListEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.TRANSACTION_LIST)

val PulsarConfiguration.isTransactionDetailEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.TRANSACTION_DETAIL)

/**
 * Reads RECATEGORIZATION alone. The MULTIPLE_RECATEGORIZATION key registered in configuration is
 * not consulted here, so this stays true or false whatever that key holds.
 */
val PulsarConfiguration.isRecategorizationEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.RECATEGORIZATION)

val PulsarConfiguration.isGlobalCardPaymentTransactionEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.GLOBAL_CARD_PAYMENT_TRANSACTION)

/**
 * The feature map registers four hook keys: transfer, card, direct debit and documents. Only the
 * transfer and card hooks are read by accessors in this file.
 */
val PulsarConfiguration.isTransferHookEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.HOOK_TRANSFER)

val PulsarConfiguration.isCardHookEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.HOOK_CARD)

/**
 * Single search and multi search use separate keys, so both, either or neither can be enabled at
 * the same time. Neither accessor checks the other.
 */
val PulsarConfiguration.isSingleSearchEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.SEARCH_SINGLE)

val PulsarConfiguration.isMultiSearchEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.SEARCH_MULTI)

val PulsarConfiguration.isUserPreferencesEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.USER_PREFERENCES)

/**
 * Reads DSP2_AGGREGATION alone. It does not depend on AGGREGATION_ADD_BANK or on any other
 * aggregation key.
 */
val PulsarConfiguration.isDsp2AggregationEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.DSP2_AGGREGATION)

/**
 * Gates adding a bank only. Adding an account, modifying an identifier, and deleting a bank or a
 * product are separate keys in the feature map.
 */
val PulsarConfiguration.isAggregationAddBankEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.AGGREGATION_ADD_BANK)

/**
 * Reads AGGREGATION_CONFIG_EXTRERNAL_ACCOUNTS, which is a different key from
 * SHOW_EXTERNAL_ACCOUNTS read by the next accessor. The two values are never combined here.
 */
val PulsarConfiguration.areExternalAccountsConfiguredForAggregation: Boolean
    get() = isFeatureEnabled(AccountsFeatures.AGGREGATION_CONFIG_EXTRERNAL_ACCOUNTS)

val PulsarConfiguration.areExternalAccountsDisplayedInSynthesis: Boolean
    get() = isFeatureEnabled(AccountsFeatures.SHOW_EXTERNAL_ACCOUNTS)

val PulsarConfiguration.isMarketplaceEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.MARKETPLACE_ENABLED)

/**
 * GROUP_ACCOUNTS is independent of SHOULD_GROUP_ACCOUNTS_BY_COMPANY, which is read by
 * shouldGroupAccountsByCompany. Neither accessor requires the other to be on.
 */
val PulsarConfiguration.isAccountGroupingEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.GROUP_ACCOUNTS)

val PulsarConfiguration.shouldTotalBalanceBeDisplayed: Boolean
    get() = isFeatureEnabled(AccountsFeatures.DISPLAY_TOTAL_BALANCE)

/**
 * Mortgage redirection and mortgage detail (isMortgageDetailEnabled) are separate keys. Enabling
 * one does not enable the other.
 */
val PulsarConfiguration.isMortgageRedirectionEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.MORTGAGE_REDIRECTION_ENABLED)

/**
 * Redirection for revolving credit is independent of fetching its balance, which is read by the
 * next accessor from FETCH_REVOLVING_CREDIT_BALANCE.
 */
val PulsarConfiguration.isRevolvingCreditRedirectionEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.REVOLVING_CREDIT_REDIRECTION_ENABLED)

val PulsarConfiguration.isRevolvingCreditBalanceFetched: Boolean
    get() = isFeatureEnabled(AccountsFeatures.FETCH_REVOLVING_CREDIT_BALANCE)

val PulsarConfiguration.isCasdenPointsDisplayed: Boolean
    get() = isFeatureEnabled(AccountsFeatures.DISPLAY_CASDEN_POINTS)

val PulsarConfiguration.isBpceFactorEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.BPCE_FACTOR)

val PulsarConfiguration.isBpceLeaseCbmEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.BPCE_LEASE_CBM)

/**
 * BPCE_PERSONAL_LOAN is a different key from PERSONAL_LOAN_ENABLED, which is the one
 * isPersonalLoanAvailable checks. This accessor performs no sub-family test.
 */
val PulsarConfiguration.isBpcePersonalLoanEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.BPCE_PERSONAL_LOAN)

/**
 * Downloading and displaying the RIB/IBAN use separate keys. With DOWNLOAD_RIB_IBAN on and
 * DISPLAY_RIB_IBAN off, this returns true and isRibIbanDisplayEnabled returns false.
 */
val PulsarConfiguration.isRibIbanDownloadEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.DOWNLOAD_RIB_IBAN)

val PulsarConfiguration.isRibIbanDisplayEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.DISPLAY_RIB_IBAN)

val PulsarConfiguration.isOperationTickingEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.OPERATION_TICKING)

val PulsarConfiguration.isProTransactionEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.PRO_TRANSACTION)

val PulsarConfiguration.shouldGroupAccountsByCompany: Boolean
    get() = isFeatureEnabled(AccountsFeatures.SHOULD_GROUP_ACCOUNTS_BY_COMPANY)

/**
 * Also one of the three conditions of isViewOrganizationEnabled. Turning CUSTOM_VIEWS_DISPLAY off
 * therefore also makes view organization false.
 */
val PulsarConfiguration.isCustomViewsDisplayed: Boolean
    get() = isFeatureEnabled(AccountsFeatures.CUSTOM_VIEWS_DISPLAY)

val PulsarConfiguration.isAggregationTermsDownloadEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.AGGREGATION_DOWNLOAD_TERMS)

/**
 * Also required by isViewOrganizationEnabled. Editing internal custom views stays readable on its
 * own, whatever ORGANIZE_VIEWS holds.
 */
val PulsarConfiguration.isInternalCustomViewEditable: Boolean
    get() = isFeatureEnabled(AccountsFeatures.INTERNAL_CUSTOM_VIEW_EDITABLE)

val PulsarConfiguration.isClassicViewEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.CLASSIC_VIEW)

/**
 * True only when all three keys are on. The && chain stops at the first false, so with
 * ORGANIZE_VIEWS off the two other accessors are not read. Example: ORGANIZE_VIEWS on,
 * CUSTOM_VIEWS_DISPLAY on and INTERNAL_CUSTOM_VIEW_EDITABLE off gives false.
 */
val PulsarConfiguration.isViewOrganizationEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.ORGANIZE_VIEWS) && isCustomViewsDisplayed && isInternalCustomViewEditable

/**
 * Needs only CLASSIC_OPERATION_SEARCH. With search on and CLASSIC_OPERATION_FILTER off, this
 * returns true while isClassicOperationSearchAndFilterEnabled returns false.
 */
val PulsarConfiguration.isClassicOperationSearchEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.CLASSIC_OPERATION_SEARCH)

/**
 * Reads CLASSIC_OPERATION_DATE_INTERVAL alone. Unlike the search-and-filter accessor below, it
 * does not require the search key.
 */
val PulsarConfiguration.isClassicOperationDateIntervalEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.CLASSIC_OPERATION_DATE_INTERVAL)

/**
 * Requires both the search key and the filter key. It reads the search key directly rather than
 * through isClassicOperationSearchEnabled, and it gives the same result.
 */
val PulsarConfiguration.isClassicOperationSearchAndFilterEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.CLASSIC_OPERATION_SEARCH) &&
            isFeatureEnabled(AccountsFeatures.CLASSIC_OPERATION_FILTER)

/**
 * Combines the PERSONAL_LOAN_ENABLED flag with the account's sub-family. With the flag on,
 * CREDIT_CONSOMMATION gives true and any other sub-family gives false. With the flag off, the
 * result is false for every sub-family.
 */
fun PulsarConfiguration.isPersonalLoanAvailable(subFamily: AccountSubFamilyType): Boolean =
    isFeatureEnabled(AccountsFeatures.PERSONAL_LOAN_ENABLED) &&
            subFamily == AccountSubFamilyType.CREDIT_CONSOMMATION

/**
 * Same pattern as isPersonalLoanAvailable, but with PRO_FUNDING_DETAILS and CREDIT_SPECIFIQUE_PRO.
 * Example: flag on and sub-family CREDIT_CONSOMMATION gives false.
 */
fun PulsarConfiguration.isProFundingDetailsAvailable(subFamily: AccountSubFamilyType): Boolean =
    isFeatureEnabled(AccountsFeatures.PRO_FUNDING_DETAILS) &&
            subFamily == AccountSubFamilyType.CREDIT_SPECIFIQUE_PRO

val PulsarConfiguration.isMortgageDetailEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.MORTGAGE_DETAIL)

/**
 * Reads CARD_INCUR_DETAIL_LOAD_BANK alone. It is not combined with any other card or transaction
 * key.
 */
val PulsarConfiguration.isCardIncurDetailLoadBankEnabled: Boolean
    get() = isFeatureEnabled(AccountsFeatures.CARD_INCUR_DETAIL_LOAD_BANK)

/**
 * Uses keys from PromoFeatures, which do not appear in this module's feature map. The result is
 * true when CHANGELOG is on with augmented synthesis, or when CHANGELOG_CLASSIC is on with classic
 * synthesis. Example: CHANGELOG on, CHANGELOG_CLASSIC off and classic synthesis gives false.
 */
val PulsarConfiguration.isChangelogEnabled: Boolean
    get() = (isFeatureEnabled(PromoFeatures.CHANGELOG) && isAugmentedSynthesis()) ||
            (isFeatureEnabled(PromoFeatures.CHANGELOG_CLASSIC) && isClassicSynthesis())

/** Compute whether coach synthesis is available depending on config. */
fun PulsarConfiguration.isCoachSynthesisAvailable(): Boolean =
    isCoachFeatureActivated() && isCoachAvailable()

/** Compute whether coach feature is activated depending on config. */
fun PulsarConfiguration.isCoachFeatureActivated(): Boolean =
    isFeatureEnabled(AccountsFeatures.COACH_FEATURE_ACTIVATION)

/**
 * Throws NoSuchElementException when no registered module is named "accounts", so this name must
 * stay identical to the name given in configuration below.
 */
fun PulsarConfiguration.findAccountsModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "accounts" }

/**
 * The name "accounts" is the string findAccountsModuleConfiguration matches. If it changes without
 * that lookup, first finds no match and throws NoSuchElementException. ACCOUNTS_TRADING and
 * ACCOUNTS_FINANCIAL_INVESTMENT both lead to TradingAndFinancialInvestmentActivity, and two
 * destinations come from the promo package. The technical parameters are every AccountsParams
 * entry, in declaration order.
 */
val configuration = ModuleConfiguration(
    name = "accounts",
    title = R.string.accounts_module_label.fromResources,
    featureMap = mapOf(
        AccountsFeatures.TRANSACTION_LIST to false,
        AccountsFeatures.TRANSACTION_DETAIL to false,
        AccountsFeatures.RECATEGORIZATION to false,
        AccountsFeatures.MULTIPLE_RECATEGORIZATION to false,
        AccountsFeatures.GLOBAL_CARD_PAYMENT_TRANSACTION to false,
        AccountsFeatures.HOOK_TRANSFER to false,
        AccountsFeatures.HOOK_CARD to false,
        AccountsFeatures.HOOK_DIRECT_DEBIT to false,
        AccountsFeatures.HOOK_DOCUMENTS to false,
        AccountsFeatures.TRANSACTION_DETAIL_MAP to false,
        AccountsFeatures.TRANSACTION_DETAIL_TAGS to false,
        AccountsFeatures.TRANSACTION_FILTER to false,
        AccountsFeatures.TRANSACTION_ORDERING to false,
        AccountsFeatures.TRANSACTION_DETAIL_ASSIGNMENT to false,
        AccountsFeatures.TRANSACTION_DETAIL_VAT to false,
        AccountsFeatures.AGGREGATION_ADD_BANK to false,
        AccountsFeatures.AGGREGATION_ADD_ACCOUNT to false,
        AccountsFeatures.AGGREGATION_MODIFY_ID to false,
        AccountsFeatures.AGGREGATION_DELETE_BANK to false,
        AccountsFeatures.AGGREGATION_DELETE_PRODUCT to false,
        AccountsFeatures.AGGREGATION_DOWNLOAD_TERMS to false,
        AccountsFeatures.AGGREGATION_SELECT_ACCOUNT_BUSINESS_TYPE to false,
        AccountsFeatures.SEARCH_SINGLE to false,
        AccountsFeatures.SEARCH_MULTI to false,
        AccountsFeatures.ADVANCED_SEARCH to false,
        AccountsFeatures.ACCOUNT_SEARCH to false,
        AccountsFeatures.DISPLAY_CASDEN_POINTS to false,
        AccountsFeatures.DISPLAY_TOTAL_BALANCE to false,
        AccountsFeatures.DISPLAY_SUBSCRIPTION_DATE_ON_DETAILS to false,
        AccountsFeatures.ALWAYS_DISPLAY_CLIENT_LABEL to false,
        AccountsFeatures.SHOW_EXTERNAL_ACCOUNTS to false,
        AccountsFeatures.SHOW_ADVANCED_BANKING_INCITEMENT to false,
        AccountsFeatures.USER_PREFERENCES to false,
        AccountsFeatures.AGGREGATION_CONFIG_EXTRERNAL_ACCOUNTS to false,
        AccountsFeatures.SYNTHESIS_PULL_TO_REFRESH to false,
        AccountsFeatures.MARKETPLACE_ENABLED to false,
        AccountsFeatures.REVOLVING_CREDIT_REDIRECTION_ENABLED to false,
        AccountsFeatures.FETCH_REVOLVING_CREDIT_BALANCE to false,
        AccountsFeatures.DISPLAY_RIB_IBAN to false,
        AccountsFeatures.OPERATION_TICKING to false,
        AccountsFeatures.DOWNLOAD_RIB_IBAN to false,
        AccountsFeatures.PRO_TRANSACTION to false,
        AccountsFeatures.PRO_FUNDING_DETAILS to false,
        AccountsFeatures.DESYNCHRONIZATION_MESSAGE to false,
        AccountsFeatures.DESYNCHRONOZATION_MESSAGE_SAVING to false,
        AccountsFeatures.CUSTOM_VIEWS_DISPLAY to false,
        AccountsFeatures.ORGANIZE_VIEWS to false,
        AccountsFeatures.ADVANCED_SETTINGS to false,
        AccountsFeatures.CLASSIC_VIEW to false,
        AccountsFeatures.CLASSIC_DETAIL_VIEW_OPERATION to false,
        AccountsFeatures.CLASSIC_TRANSACTION_LIST to false,
        AccountsFeatures.CLASSIC_CREDIT_CARD_LIST to false,
        AccountsFeatures.CLASSIC_CREDIT_CARD_TRANSACTION_LIST to false,
        AccountsFeatures.CLASSIC_UPCOMING to false,
        AccountsFeatures.CLASSIC_UPCOMING_WITHOUT_SYNTHESIS to false,
        AccountsFeatures.CLASSIC_OPERATION_SEARCH to false,
        AccountsFeatures.CLASSIC_OPERATION_FILTER to false,
        AccountsFeatures.CLASSIC_OPERATION_DATE_INTERVAL to false,
        AccountsFeatures.PERSONAL_LOAN_ENABLED to false,
        AccountsFeatures.MORTGAGE_REDIRECTION_ENABLED to false,
        AccountsFeatures.MORTGAGE_DETAIL to false,
        AccountsFeatures.OVERDRAFT_PRO_DISPLAY to false,
        AccountsFeatures.ACTIVATION_POSTPAYMENT to false,
        AccountsFeatures.ACTIVATION_OPTIMIZATION_PAYMENT to false,
        AccountsFeatures.ACTIVATION_OPTIMIZATION_PAYMENT_PRO to false,
        AccountsFeatures.BPCE_PERSONAL_LOAN to false,
        AccountsFeatures.TRANSACTION_FILTER_TAG to false,
        AccountsFeatures.ACCOUNT_LIST_HEADER to false,
        AccountsFeatures.INTERNAL_CUSTOM_VIEW_EDITABLE to false,
        AccountsFeatures.FOREIGN_CURRENCY_AMOUNT to false,
        AccountsFeatures.FOREIGN_CURRENCY_DETAILS to false,
        AccountsFeatures.FORCE_CLASSIC_SYNTHESIS to false,
        AccountsFeatures.BPCE_LEASE_CBM to false,
        AccountsFeatures.BPCE_FACTOR to false,
        AccountsFeatures.CAN_MODIFY_INTERNAL_ACCOUNTS to false,
        AccountsFeatures.DISPLAY_SAVING_DETAILS_TAB to false,
        AccountsFeatures.DISPLAY_CURRENT_DETAILS_TAB to false,
        AccountsFeatures.CARD_INCUR_DETAIL_LOAD_BANK to false,
        AccountsFeatures.DOWNLOAD_HISTORY to false,
        AccountsFeatures.DOWNLOAD_HISTORY_CLASSIC to false,
        AccountsFeatures.DOWNLOAD_TRANSACTION to false,
        AccountsFeatures.DOWNLOAD_TRANSACTION_SAVINGS to false,
        AccountsFeatures.CARD_COLLECTION_DETAIL to false,
        AccountsFeatures.DISPLAY_GLOBAL_DEFERRED_DEBIT to false,
        AccountsFeatures.LIFE_INSURANCE_BPCE_VIE_BALANCE to false,
        AccountsFeatures.LIFE_INSURANCE_CNP_BALANCE to false,
        AccountsFeatures.DISPLAY_INTERSTITIEL_OAV to false,
        AccountsFeatures.DSP2_AGGREGATION to false,
        AccountsFeatures.SYNTHESIS_ACCOUNT_FILTER to false,
        AccountsFeatures.SYNTHESIS_ACCOUNT_OPTIONS to false,
        AccountsFeatures.DISABLE_PROMO_OPTIONS to false,
        AccountsFeatures.DISPLAY_REMOTE_VISUAL_CARD to false,
        AccountsFeatures.NEW_SYNTHESIS_ACTIVATION to false,
        AccountsFeatures.GROUP_ACCOUNTS to false,
        AccountsFeatures.SHOULD_GROUP_ACCOUNTS_BY_COMPANY to false,
        AccountsFeatures.SHOULD_DISABLE_ACCOUNT_COUNT to false,
        AccountsFeatures.ACCOUNT_SPONSORSHIP to false,
        AccountsFeatures.COACH_FEATURE_ACTIVATION to false,
        AccountsFeatures.COACH_BALANCE_EVOLUTION to false,
    ),
    navigationMap = mapOf(
        NavigationKey.ACCOUNTS_SYNTHESIS to SynthesisActivity::class.java,
        NavigationKey.ACCOUNTS_RIB_IBAN to RibIbanActivity::class.java,
        NavigationKey.ACCOUNTS_TRADING to TradingAndFinancialInvestmentActivity::class.java,
        NavigationKey.ACCOUNTS_ADVANCED_SEARCH to AdvancedSearchActivity::class.java,
        NavigationKey.ACCOUNTS_DEEPLINK_AGGREGATION to AggregationDeeplinkActivity::class.java,
        NavigationKey.ACCOUNTS_FINANCIAL_INVESTMENT to TradingAndFinancialInvestmentActivity::class.java,
        NavigationKey.ACCOUNTS_NEWS_AND_TIPS to PromoNewsAndTipsActivity::class.java,
        NavigationKey.ACCOUNTS_PROMO_SAD to PromoRevolvingActivity::class.java,
    ),
    technicalParams = AccountsParams.entries,
)

/** The merchant map of a transaction detail can be offered only when its flag is on. */
fun PulsarConfiguration.isMapActivationEnabled(): Boolean =
    isFeatureEnabled(AccountsFeatures.TRANSACTION_DETAIL_MAP)
