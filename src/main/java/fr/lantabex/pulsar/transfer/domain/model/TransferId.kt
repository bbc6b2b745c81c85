/*
 * Identifies a transfer by id and entity code, fulfilling the CoreId contract.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.CoreId

data class TransferId(
    override val id: String,
    override val entityCode: String
) : CoreId
