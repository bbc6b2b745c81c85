/*
 * Maps each DebitingRoutes constant to its relative path and exposes the map through
 * getRoutePaths; JvmName fixes the Java class name to DebitingRoutesKt.
 */
@file:JvmName("DebitingRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.debiting

private val routePaths = mapOf(
    DebitingRoutes.INCOME_DEBITINGS to "debiting/v1/incomeDebitings/search/byAccount",
    DebitingRoutes.INCOME_DEBITINGS_V2 to "debiting/v2/incomeDebitings",
    DebitingRoutes.INCOME_DEBITING_HISTORY_V1 to "debiting/v1/incomeDebitingHistorys"
)
fun getRoutePaths() = routePaths
