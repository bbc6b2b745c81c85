/*
 * Holds a civil status's legal capacity code, taken directly or from a CivilStatusEntity, where a
 * missing capacity gives null.
 */
package fr.lantabex.pulsar.sdk.ui.physicalperson

import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusEntity

data class CivilStatus(
    val legalCapacity: String?
) {
    constructor(civilStatusEntity: CivilStatusEntity) : this(
        legalCapacity = civilStatusEntity.legalCapacity?.code
    )
}
