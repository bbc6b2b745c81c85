/*
 * Keys for the three checkbook endpoints, which a RouteResolver turns into paths.
 */
package fr.lantabex.pulsar.comm.bapi.services.checkbookdocument

import fr.lantabex.pulsar.comm.RouteKey

enum class CheckbookRoutes : RouteKey {

    CHECKBOOK_REQUEST,
    CHECKBOOK_ORDER_REQUEST_ACCOUNT_ELIGIBILITY,
    CHECKBOOK_REQUEST_ACCOUNT_CAPACITY

}
