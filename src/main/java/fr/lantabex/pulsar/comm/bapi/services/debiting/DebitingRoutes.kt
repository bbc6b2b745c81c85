/*
 * Route keys that DebitingApi passes to RouteResolver.resolve; their paths are listed in
 * routePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.debiting

import fr.lantabex.pulsar.comm.RouteKey

enum class DebitingRoutes : RouteKey {
    INCOME_DEBITINGS,
    INCOME_DEBITINGS_V2,
    INCOME_DEBITING_HISTORY_V1
}
