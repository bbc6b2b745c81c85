@file:JvmName("RevolvingCreditRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.revolvingcredit

/**
 * Paths of the revolving credit routes, "%s" being filled with the route arguments.
 */
private val routePaths: Map<RevolvingCreditRoutes, String> = mapOf(
    RevolvingCreditRoutes.REVOLVING_CREDIT to "revolvingCredit/v1/revolvingCredits/%s/situation"
)

/**
 * For example, id "42" resolves to revolvingCredit/v1/revolvingCredits/42/situation.
 */
fun getRoutePaths(): Map<RevolvingCreditRoutes, String> {
    return routePaths
}
