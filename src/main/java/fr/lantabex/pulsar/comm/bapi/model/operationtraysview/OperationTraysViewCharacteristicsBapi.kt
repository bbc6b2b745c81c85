/*
 * Contract for view characteristics that expose a nullable operation key.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

interface OperationTraysViewCharacteristicsBapi {
    val operationId: OperationIdBapi?
}
