/*
 * Holds an agency's nullable id and entity code as a CoreId, plus a label.
 */
package fr.lantabex.pulsar.contact.domain.model.person

import fr.lantabex.pulsar.comm.bapi.model.CoreId

data class AgencyIdentification(
    override val id: String?,
    override val entityCode: String?,
    val label: String?
): CoreId
