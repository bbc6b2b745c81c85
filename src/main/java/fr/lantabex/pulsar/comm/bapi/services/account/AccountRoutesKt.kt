/*
 * Maps each AccountRoutes constant to its path template. getRoutes hands out this one map, which
 * is merged into the combined route table.
 */
package fr.lantabex.pulsar.comm.bapi.services.account

private val routes = mapOf(
    AccountRoutes.ACCOUNTS_P2PADHESIONELIGIBILITY to "/account/v1/accounts/P2PAdhesionEligibility",
    AccountRoutes.ACCOUNTS_PREPARERIBDOWNLOAD to "/account/v1/accounts/prepareRibDownload",
    AccountRoutes.ACCOUNTS_FORDEBITINGVIEW to "/account/v1/accountForDebitingView/search/byPerson?personId=%s",
)

fun getRoutes(): Map<AccountRoutes, String> = routes
