/*
 * Route keys for the account service, mapped to paths in AccountRoutesKt.
 */
package fr.lantabex.pulsar.comm.bapi.services.account

import fr.lantabex.pulsar.comm.RouteKey

enum class AccountRoutes : RouteKey {
    ACCOUNTS_P2PADHESIONELIGIBILITY,
    ACCOUNTS_PREPARERIBDOWNLOAD,
    ACCOUNTS_FORDEBITINGVIEW,
}
