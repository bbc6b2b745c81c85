/*
 * Pairs an optional entity code with an optional id under CoreId.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.CoreId

data class CompanyMandateIdentifier(
    override val entityCode: String?,
    override val id: String?
) : CoreId
