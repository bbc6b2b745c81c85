/*
 * Names each transfer service endpoint as a RouteKey; TransferRoutesKt maps all sixteen constants
 * to URL paths, some holding a %s slot for an id.
 */
package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Route for transfer
 */
enum class TransferRoutes : RouteKey {
    TRANSFERS,
    TRANSFER,
    TRANSFER_REQUEST,
    RECALL_SYNTHESIS_VIEWS,
    TRANSFER_REQUEST_V2,
    DEBTORS,
    DEBTORS_SEARCH_BYCRITERIA,
    CREDITORS,
    CREDITORS_SEARCH_BYCRITERIA,
    CREDITOR,
    ELIGIBILITY,
    FULL_ELIGIBILITY,
    DEBTOR_SETTINGS,
    TRANSFER_WISE_QUOTE,
    ELIGIBILITY_V3,
    DEBTORS_LIMITS
}
