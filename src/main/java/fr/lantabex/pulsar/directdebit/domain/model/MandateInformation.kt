package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.debiting.MandateInformationBapi

/**
 * Represents a value object describing a mandate.
 *
 * @property reference is the unique reference of the mandate.
 * @property id is the id of the mandate.
 * @property entityCode is the code of the entity related to this mandate.
 */

data class MandateInformation(
    val reference: String?,
    val id: String?,
    val entityCode: String?
) {
    /**
     * A dto without mandateId leaves both id and entityCode null, while reference is still copied.
     */
    constructor(dto: MandateInformationBapi) : this(
        reference = dto.uniqueMandateReference,
        id = dto.mandateId?.id,
        entityCode = dto.mandateId?.entityCode
    )
}
