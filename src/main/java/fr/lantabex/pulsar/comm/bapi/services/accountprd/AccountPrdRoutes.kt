/*
 * Names the single accountPrd route, whose path is mapped in AccountPrdRoutesKt.
 */
package fr.lantabex.pulsar.comm.bapi.services.accountprd

import fr.lantabex.pulsar.comm.RouteKey

enum class AccountPrdRoutes : RouteKey {
    ACCOUNT_PRD_SEARCHBALANCEBATCH;
}
