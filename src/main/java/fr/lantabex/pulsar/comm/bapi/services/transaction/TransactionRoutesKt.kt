/*
 * Maps each TransactionRoutes entry to its endpoint path, returned by getPaths.
 */
@file:JvmName("TransactionRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.transaction

/**
 * DOWNLOAD holds a %s placeholder, and prepareTransactionDownload passes pfmId with it to
 * router.resolve.
 */
private val paths = mapOf(
    TransactionRoutes.SEARCH_BYCONTRACT to "/transaction/v1/transactions/search/byContract",
    TransactionRoutes.SEARCH_BYCARD to "/transaction/v1/transactions/search/byCard",
    TransactionRoutes.DOWNLOAD to "/transaction/v1/transactions/%s/prepareDownload"
)
internal fun getPaths() = paths
