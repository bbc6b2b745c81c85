/*
 * Lists configuration settings for the accounts feature, each bound to a slash-separated key that
 * callers read through the TechnicalKey interface. The urlKeys entries name links, and the Account
 * entries name other account settings.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class AccountsParams(override val paramKey: String) : TechnicalKey {
    AGGREGATION_TERMS_URL_KEY("urlKeys/accountAggregCguUrlKey"),
    MORTGAGE_WEBVIEW_URL_KEY("urlKeys/webViewMortgageUrlKey"),
    BPCE_PERSONAL_LOAN_URL_KEY("urlKeys/bpcePersonalLoanUrlKey"),
    BPCE_LEASE_CBM_URL_KEY("urlKeys/bpceLeaseCbmUrlKey"),
    OPTIMIZATION_PAYMENT_URL_KEY("urlKeys/optimizationPaymentUrlKey"),
    OPTIMIZATION_PAYMENT_PRO_URL_KEY("urlKeys/optimizationPaymentProUrlKey"),
    PROMO_SAD_URL_KEY("urlKeys/promoRevolvingCreditUrlKey"),

    AGGREGATION_BASE_URL("Account/AggregationBaseUrl"),
    IS_SORTING_BY_ACCOUNTING_DATE("Account/isSortedByAccountingDate");

    /**
     * Returns the raw key string, not the enum constant's name.
     */
    fun getName(): String {
        return paramKey
    }
}
