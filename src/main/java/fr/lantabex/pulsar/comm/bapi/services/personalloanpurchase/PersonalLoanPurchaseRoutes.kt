/*
 * Has one constant, which PersonalLoanPurchaseRoutesKt maps to a bare "%s" template.
 */
package fr.lantabex.pulsar.comm.bapi.services.personalloanpurchase

import fr.lantabex.pulsar.comm.RouteKey

enum class PersonalLoanPurchaseRoutes : RouteKey {
    SYNTHESIS
}
