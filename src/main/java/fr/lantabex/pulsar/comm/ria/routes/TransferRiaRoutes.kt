package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

/**
 * All four entries are fixed paths with no format arguments.
 */
private val routeUrls = mapOf(
    TransferRiaRoutes.TRANSFER_WISE_FAQ_JSON to "/resources/transfer/transferwise/ce/faq.json",
    TransferRiaRoutes.TRANSFER_WISE_CURRENCIES to "/resources/transfer/transferwise/common/currencies.json",
    TransferRiaRoutes.TRANSFER_TEMPLATES to "/resources/transfer/templates/summary.json",
    TransferRiaRoutes.TRANSFER_ALLOWED_COUNTRY_CODES to "/resources/transfer/iban/iban_country_codes.json"
)

/**
 * This map is merged into allRouteUrls.
 */
fun getTransferRiaRouteUrls() = routeUrls

/**
 * Routes for TransferRia feature
 */
enum class TransferRiaRoutes(private val paramKey: String?) : RouteKey {

    /**
     * Get wise related faq JSON file
     */
    TRANSFER_WISE_FAQ_JSON("transferWiseFaqUrlKey"),

    /**
     * Get TransferWise currencies list
     */
    TRANSFER_WISE_CURRENCIES("transferWiseCurrenciesUrlKey"),

    /**
     * Get Transfer templates
     */
    TRANSFER_TEMPLATES("transferSummaryTemplatesUrlKey"),

    /**
     * Get allowed IBAN country codes
     */
    TRANSFER_ALLOWED_COUNTRY_CODES("AllowedIbanCountryCodeUrlKey");

    /**
     * Returns the parameter key, not the path.
     */
    override fun getRoute() = paramKey
}
