/*
 * Maps each cash-withdraw route key to a path, and getRoutes exposes this fixed map.
 */
@file:JvmName("CashWithdrawRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.cashwithdraw

private val routes: Map<CashWithdrawRoutes, String> =
    mapOf(
        CashWithdrawRoutes.SET_PIN_CODE to "/cashWithdraw/v1/cashWithdrawServices/currentUser/setPinCode",
        CashWithdrawRoutes.SET_PIN_CODE_WITH_SERVICE_ID to "/cashWithdraw/v1/cashWithdrawServices/%s/setPinCode",
        CashWithdrawRoutes.SUBSCRIBE_TO_SERVICE to "/cashWithdraw/v1/cashWithdrawServices/subscribe"
    )

fun getRoutes() = routes
