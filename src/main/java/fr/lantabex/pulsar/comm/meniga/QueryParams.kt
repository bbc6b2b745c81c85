/*
 * Holds query parameters as name-value pairs, either single pairs or lists of pairs, ready to
 * attach to Meniga requests.
 */
package fr.lantabex.pulsar.comm.meniga

/**
 * Paramètre de requêtes HTTP.
 *
 */
object QueryParams {
    internal val userProfileParam = "businessType" to "UserProfile"
    internal val businessProfileParam = "businessType" to "BusinessProfile"
    /**
     * This pair is private and reaches requests only through the two ordering lists below, which
     * both send ascendingOrder=false.
     */
    private val ascendingOrderParam = "ascendingOrder" to "false"
    internal val recategorizePastParam = "recategorizePast" to "true"
    val openPaymentStatusParam = "paymentStatus" to "Open"
    internal val orderByOriginalDateParams = listOf(
        "orderBy" to "ByOriginalDate",
        ascendingOrderParam)
    val orderByParsedDataParams = listOf(
        "orderBy" to "ByParsedData",
        "parsedDataNameToOrderBy" to "accountingDate",
        ascendingOrderParam
    )
    internal val subcategoryStructureParam = "subcategoryStructure" to "Tree"
}
