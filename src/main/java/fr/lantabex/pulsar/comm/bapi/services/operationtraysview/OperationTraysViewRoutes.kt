/*
 * Names the operation trays view endpoints as route keys, each paired with a path template.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.RouteKey

enum class OperationTraysViewRoutes : RouteKey {
    ORDER_LIST,
    VALIDATE_ORDER,
    REMOVE_ORDER,
    VALIDATOR_DETAILS,
    ORDER_DETAILS,
    RELAUNCH_ORDER
}
