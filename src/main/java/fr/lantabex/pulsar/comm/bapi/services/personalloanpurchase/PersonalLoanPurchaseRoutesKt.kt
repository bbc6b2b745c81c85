/*
 * Maps SYNTHESIS to "%s", so its single argument becomes the whole route, unchanged.
 */
@file:JvmName("PersonalLoanPurchaseRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase

private val routes: Map<PersonalLoanPurchaseRoutes, String> = mapOf(
    PersonalLoanPurchaseRoutes.SYNTHESIS to "%s"
)
fun getRoutes() = routes
