/*
 * Maps home loan route keys to paths. HOME_LOAN_FOLDERS is only a %s template, with the caller's
 * folders URL passed to the router alongside it, while the other two paths are fixed.
 */
@file:JvmName("HomeLoanRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.homeloan

private val routePaths = mapOf(
        HomeLoanRoutes.HOME_LOAN_FOLDERS to "%s",
        HomeLoanRoutes.CALCULATE_DAYS_BEFORE_SIGNING to "homeLoan/v1/homeLoanFolders/calculateDayBeforeSigning",
        HomeLoanRoutes.ACKNOWLEDGE_RECEIPT_OFFER to "homeLoan/v1/homeLoanFolders/acknowledgeReceiptOffer"
)
fun getRoutePaths() = routePaths
