/*
 * Lists the transfer feature's technical configuration keys, each entry carrying a slash-separated
 * path string as its paramKey.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class TransferParams(override val paramKey: String?) : TechnicalKey {
    TRANSFER_PAYLIB_PTOP_CGU_PDF("urlKeys/transferPaylibResourcesCguUrlKey"),
    TRANSFER_WISE_QUOTE_REDIRECTION("urlKeys/transferWiseQuoteRedirectionUrlKey"),
    URL_USER_FEEDBACK("urlKeys/TransferUrlUserFeedback"),
    TRANSFER_LIFE_INSURANCE_REDIRECTION("urlKeys/PensionContractUrlKey"),
    DEFAULT_BANK_NAME("Transfer/OtherBanksDefaultString"),
    WERO_EULA("urlKeys/epiCguUrlKey"),
    WERO_BASE_URL("urlKeys/epiBaseUrlKey");

    /**
     * Returns paramKey unchanged, so key and paramKey always hold the same value.
     */
    val key: String?
        get() = paramKey
}
