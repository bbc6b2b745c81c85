/*
 * Maps each operation trays view route to its path template and exposes the map through
 * getRoutePaths. The validator details and order details templates each hold one %s placeholder,
 * while the batch and search paths hold none. JvmName sets the name of the generated JVM class.
 */
@file:JvmName("OperationTraysViewRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

private val routePaths: Map<OperationTraysViewRoutes, String> = mapOf(
    OperationTraysViewRoutes.ORDER_LIST to "/operation/v1/decisionOperationTraysView/search/byUser",
    OperationTraysViewRoutes.VALIDATE_ORDER to "/operation/v1/operations/validateOperationBatch",
    OperationTraysViewRoutes.REMOVE_ORDER to "/operation/v1/operations/removeOperationBatch",
    OperationTraysViewRoutes.VALIDATOR_DETAILS to "/operation/v1/operations/%s/validation",
    OperationTraysViewRoutes.ORDER_DETAILS to "/operation/v1/decisionOperationTraysView/%s",
    OperationTraysViewRoutes.RELAUNCH_ORDER to "/operation/v1/operations/relaunchDecisionOperationBatch",
)
fun getRoutePaths() = routePaths
