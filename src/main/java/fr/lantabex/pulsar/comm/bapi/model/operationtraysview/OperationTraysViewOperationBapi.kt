/*
 * Contract pairing an operation's characteristics with its interaction response; either may be
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

interface OperationTraysViewOperationBapi {
    val characteristics: OperationTraysViewCharacteristicsBapi?
    val response: InteractionResponseBapi?
}
