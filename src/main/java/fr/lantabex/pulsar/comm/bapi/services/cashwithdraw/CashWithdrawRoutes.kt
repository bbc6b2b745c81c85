/*
 * Keys naming the cash-withdraw endpoints, which a RouteResolver turns into paths.
 */
package fr.lantabex.pulsar.comm.bapi.services.cashwithdraw

import fr.lantabex.pulsar.comm.RouteKey

enum class CashWithdrawRoutes : RouteKey {

    SET_PIN_CODE,
    SET_PIN_CODE_WITH_SERVICE_ID,
    SUBSCRIBE_TO_SERVICE

}
