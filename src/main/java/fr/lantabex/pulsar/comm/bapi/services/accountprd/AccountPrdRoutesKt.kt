/*
 * Maps the one accountPrd route key to its relative path, exposed through getRoutes. The path has
 * no placeholder.
 */
@file:JvmName("AccountPrdRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.accountprd

private val routes: Map<AccountPrdRoutes, String> = mapOf(
    AccountPrdRoutes.ACCOUNT_PRD_SEARCHBALANCEBATCH to "accountPrd/v1/accountPrds/searchBalanceBatch"
)
fun getRoutes() = routes
