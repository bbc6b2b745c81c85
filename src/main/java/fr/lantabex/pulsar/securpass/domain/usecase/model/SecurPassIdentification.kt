/*
 * A flat view of one server SecurPass entry, where each field stays null when the response lacks
 * it.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.comm.bapi.model.securpass.StatusBapi

data class SecurPassIdentification(
    val securPassId: String?,
    val technicalId: String?,
    val creationDate: String?,
    val activationDate: String?,
    val status: StatusBapi?
)
