/*
 * Defines a fixed set of account and coach feature switches as enum constants, each carrying the
 * configuration parameter path that identifies it through the ConfigurationKey interface. Each
 * path string is stored in paramKey, which overrides the interface property, and getValue hands
 * back that same string. Most paths begin with "Account/", the last three begin with "Coach/", and
 * three constants pass no argument and so carry null. Callers hold a constant and read its key;
 * the enum holds no mutable state.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey defaults to null, so a constant written with empty parentheses, such as
 * CLASSIC_UPCOMING_WITHOUT_SYNTHESIS, has no path, and code reading the key must handle null.
 */
enum class AccountsFeatures(
    override val paramKey: String? = null
) : ConfigurationKey {

    /**
     * Each path is the constructor argument, stored exactly as written, and the enum name is not
     * used to build it, so renaming a constant leaves its path unchanged while editing the string
     * changes the path seen by every caller.
     */
    TRANSACTION_LIST("Account/TransactionList"),
    TRANSACTION_DETAIL("Account/TransactionDetail"),
    RECATEGORIZATION("Account/Recategorization"),
    MULTIPLE_RECATEGORIZATION("Account/MultipleRecategorization"),
    GLOBAL_CARD_PAYMENT_TRANSACTION("Account/GlobalCardPaymentTransaction"),

    HOOK_TRANSFER("Account/HookTransfer"),
    HOOK_CARD("Account/HookCard"),
    HOOK_DIRECT_DEBIT("Account/HookDirectDebit"),
    HOOK_DOCUMENTS("Account/HookDocuments"),

    TRANSACTION_DETAIL_MAP("Account/TransactionDetailMap"),
    TRANSACTION_DETAIL_TAGS("Account/TransactionDetailTags"),
    TRANSACTION_FILTER("Account/TransactionFilter"),
    TRANSACTION_DETAIL_ASSIGNMENT("Account/TransactionDetailAssignment"),
    TRANSACTION_DETAIL_VAT("Account/TransactionDetailVat"),
    /**
     * Path text need not match the constant name: TRANSACTION_ORDERING maps to
     * "Account/TransactionsOrdering", with the plural.
     */
    TRANSACTION_ORDERING("Account/TransactionsOrdering"),


    AGGREGATION_ADD_BANK("Account/AggregationAddBank"),
    AGGREGATION_ADD_ACCOUNT("Account/AggregationAddAccount"),
    AGGREGATION_MODIFY_ID("Account/AggregationModifyId"),
    AGGREGATION_DELETE_BANK("Account/AggregationDeleteBank"),
    AGGREGATION_DELETE_PRODUCT("Account/AggregationDeleteProduct"),
    /**
     * AGGREGATION_DOWNLOAD_TERMS uses "Account/DownloadTerms", without the Aggregation word, so
     * search for the string rather than the name when tracing where a path is used.
     */
    AGGREGATION_DOWNLOAD_TERMS("Account/DownloadTerms"),
    AGGREGATION_CONFIG_EXTRERNAL_ACCOUNTS("Account/AggregationConfigExternalAccounts"),
    AGGREGATION_SELECT_ACCOUNT_BUSINESS_TYPE("Account/AggregationSelectAccountBusinessType"),

    SEARCH_SINGLE("Account/SearchSingle"),
    SEARCH_MULTI("Account/SearchMulti"),
    ACCOUNT_SEARCH("Account/AccountSearch"),
    ADVANCED_SEARCH("Account/AdvancedSearch"),

    DISPLAY_CASDEN_POINTS("Account/DisplayCasdenPoints"),
    DISPLAY_TOTAL_BALANCE("Account/DisplayTotalBalance"),
    DISPLAY_SUBSCRIPTION_DATE_ON_DETAILS("Account/DisplaySubscriptionDateOnDetails"),
    SHOW_EXTERNAL_ACCOUNTS("Account/ShowExternalAccounts"),
    /**
     * Casing of the path segment varies, as in "showAdvancedBankingIncitement" here with a
     * lowercase first letter; keep each string exactly as written.
     */
    SHOW_ADVANCED_BANKING_INCITEMENT("Account/showAdvancedBankingIncitement"),
    USER_PREFERENCES("Account/UserPreferences"),
    SYNTHESIS_PULL_TO_REFRESH("Account/SynthesisPullToRefresh"),

    MARKETPLACE_ENABLED("Account/MarketplaceEnabled"),

    REVOLVING_CREDIT_REDIRECTION_ENABLED("Account/RevolvingCreditRedirectionEnabled"),
    FETCH_REVOLVING_CREDIT_BALANCE("Account/FetchRevolvingCreditBalance"),

    DISPLAY_RIB_IBAN("Account/DisplayRibIban"),
    OPERATION_TICKING("Account/OperationTicking"),
    DOWNLOAD_RIB_IBAN("Account/DownloadRibIban"),

    DOWNLOAD_HISTORY("Account/DownloadHistory"),
    DOWNLOAD_HISTORY_CLASSIC("Account/DownloadHistoryClassic"),
    DOWNLOAD_TRANSACTION("Account/DownloadTransaction"),
    DOWNLOAD_TRANSACTION_SAVINGS("Account/DownloadTransactionSavings"),

    PRO_TRANSACTION("Account/ProTransaction"),

    DESYNCHRONIZATION_MESSAGE("Account/DesynchronizationMessage"),
    DESYNCHRONOZATION_MESSAGE_SAVING("Account/DesynchronizationMessageSaving"),

    CUSTOM_VIEWS_DISPLAY("Account/CustomViewsDisplay"),

    ORGANIZE_VIEWS("Account/OrganizeViews"),

    MORTGAGE_REDIRECTION_ENABLED("Account/MortgageRedirectionEnabled"),
    MORTGAGE_DETAIL("Account/MortgageDetail"),

    FORCE_CLASSIC_SYNTHESIS("Account/ForceClassicSynthesis"),

    ADVANCED_SETTINGS("Account/AdvancedSettings"),

    CLASSIC_VIEW("Account/ClassicView"),
    CLASSIC_DETAIL_VIEW_OPERATION("Account/ClassicDetailViewOperation"),
    CLASSIC_TRANSACTION_LIST("Account/ClassicTransactionList"),
    CLASSIC_CREDIT_CARD_LIST("Account/ClassicCreditCardList"),
    CLASSIC_CREDIT_CARD_TRANSACTION_LIST("Account/ClassicCreditCardTransactionList"),
    CLASSIC_UPCOMING("Account/ClassicUpcoming"),
    /**
     * Empty parentheses take the default, so both paramKey and getValue are null for this
     * constant.
     */
    CLASSIC_UPCOMING_WITHOUT_SYNTHESIS(),

    /**
     * These three CLASSIC_ constants carry paths without the Classic word, for example
     * "Account/OperationListFilter" for CLASSIC_OPERATION_FILTER.
     */
    CLASSIC_OPERATION_SEARCH("Account/OperationSearch"),
    CLASSIC_OPERATION_FILTER("Account/OperationListFilter"),
    CLASSIC_OPERATION_DATE_INTERVAL("Account/OperationDateInterval"),

    PERSONAL_LOAN_ENABLED("Account/PersonalLoanEnabled"),
    OVERDRAFT_PRO_DISPLAY("Account/OverdraftProDisplay"),
    DISPLAY_AUTHORIZED_OVERDRAFT_WHEN_ZERO("Account/DisplayAuthorizedOverdraftWhenZero"),

    ACTIVATION_POSTPAYMENT("Account/ActivationPostpayment"),
    ACTIVATION_OPTIMIZATION_PAYMENT("Account/ActivationOptimizationPayment"),
    ACTIVATION_OPTIMIZATION_PAYMENT_PRO("Account/ActivationOptimizationPaymentPro"),

    BPCE_PERSONAL_LOAN("Account/BpcePersonalLoan"),

    TRANSACTION_FILTER_TAG("Account/TransactionFilterTag"),

    ACCOUNT_LIST_HEADER("Account/AccountListHeader"),
    /**
     * Also null-keyed, like CLASSIC_UPCOMING_WITHOUT_SYNTHESIS and CARD_INCUR_DETAIL_LOAD_BANK.
     */
    INTERNAL_CUSTOM_VIEW_EDITABLE(),

    FOREIGN_CURRENCY_AMOUNT("Account/foreignCurrencyAmount"),
    FOREIGN_CURRENCY_DETAILS("Account/foreignCurrencyDetails"),

    BPCE_LEASE_CBM("Account/bpceLeaseCbm"),
    BPCE_FACTOR("Account/bpceFactor"),

    CAN_MODIFY_INTERNAL_ACCOUNTS("Account/canModifyInternalAccounts"),

    DISPLAY_SAVING_DETAILS_TAB("Account/DisplaySavingDetailsTab"),
    DISPLAY_CURRENT_DETAILS_TAB("Account/DisplayCurrentDetailsTab"),
    ALWAYS_DISPLAY_CLIENT_LABEL("Account/AlwaysDisplayClientLabel"),
    PRO_FUNDING_DETAILS("Account/ProFundingDetails"),

    CARD_COLLECTION_DETAIL("Account/CardCollectionDetail"),

    DISPLAY_GLOBAL_DEFERRED_DEBIT("Account/DisplayGlobalDeferredDebit"),

    LIFE_INSURANCE_BPCE_VIE_BALANCE("Account/LifeInsuranceBpceVieBalance"),
    LIFE_INSURANCE_CNP_BALANCE("Account/LifeInsuranceCnpBalance"),

    DISPLAY_INTERSTITIEL_OAV("Account/DisplayInterstitielOav"),
    DSP2_AGGREGATION("Account/Dsp2Aggregation"),

    SYNTHESIS_ACCOUNT_FILTER("Account/SynthesisAccountFilter"),
    SYNTHESIS_ACCOUNT_OPTIONS("Account/SynthesisAccountOptions"),

    DISABLE_PROMO_OPTIONS("Account/DisablePromoOptions"),

    /**
     * The path orders the words differently from the name: "DisplayRemoteCardVisual".
     */
    DISPLAY_REMOTE_VISUAL_CARD("Account/DisplayRemoteCardVisual"),

    CARD_INCUR_DETAIL_LOAD_BANK(),

    NEW_SYNTHESIS_ACTIVATION("Account/NewSynthesisActivation"),

    GROUP_ACCOUNTS("Account/GroupAccounts"),
    SHOULD_GROUP_ACCOUNTS_BY_COMPANY("Account/ShouldGroupAccountsByCompany"),
    SHOULD_DISABLE_ACCOUNT_COUNT("Account/ShouldDisableAccountCount"),

    ACCOUNT_SPONSORSHIP("Account/AccountSponsorship"),

    /**
     * From here the paths use the "Coach/" prefix instead of "Account/"; COACH_FEATURE_ACTIVATION
     * maps to "Coach/CoachFeature".
     */
    COACH_FEATURE_ACTIVATION("Coach/CoachFeature"),
    COACH_FEATURE_FROM_SETTINGS("Coach/CoachFeatureFromSettings"),
    COACH_BALANCE_EVOLUTION("Coach/BalanceEvolution")
    /**
     * The semicolon ends the constant list; Kotlin needs it before any member such as getValue.
     */
    ;

    /**
     * Returns paramKey unchanged, giving a method form of the value the interface property
     * exposes, null included for the three constants built without a path.
     */
    fun getValue(): String? = paramKey
}
