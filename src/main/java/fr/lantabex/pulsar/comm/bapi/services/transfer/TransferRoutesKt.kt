/*
 * Holds the path table for TransferRoutes, keyed by enum constant and grouped by API version;
 * @file:JvmName fixes the Java class name as TransferRoutesKt. Paths with %s take one value, e.g.
 * TRANSFER with "42" gives /transfer/v1/transfers/42.
 */
@file:JvmName("TransferRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferRoutes.*

/**
 * Map of transfer routes and their paths.
 *
 */
private val routePaths = mapOf(
    TRANSFERS to "/transfer/v1/transfers",
    TRANSFER to "/transfer/v1/transfers/%s",
    ELIGIBILITY to "/transfer/v1/transfers/eligibility",
    DEBTOR_SETTINGS to "/transfer/v1/transferDebtorSettings",
    TRANSFER_REQUEST to "/transfer/v1/transfers/request",
    RECALL_SYNTHESIS_VIEWS to "/transfer/v1/recallSynthesisViews",
    DEBTORS_LIMITS to "/transfer/v1/transferDebtors/%s/limits",

    DEBTORS to "/transfer/v2/transferDebtors",
    DEBTORS_SEARCH_BYCRITERIA to "/transfer/v2/transferDebtors/search/byCriteria",
    CREDITORS to "/transfer/v2/transferCreditors",
    CREDITORS_SEARCH_BYCRITERIA to "/transfer/v2/transferCreditors/search/byCriteria",
    CREDITOR to "/transfer/v2/transferCreditors/%s",
    FULL_ELIGIBILITY to "/transfer/v2/transfers/eligibility",
    TRANSFER_REQUEST_V2 to "/transfer/v2/transfers/request",

    ELIGIBILITY_V3 to "/transfer/v3/transfers/eligibility",

    TRANSFER_WISE_QUOTE to "/transfer/v1/transfers/transferWiseSimulator"
)
/**
 * Returns the same private map on every call, typed as read-only Map; looking up a route missing
 * from it would give null.
 */
fun getRoutePaths() = routePaths
