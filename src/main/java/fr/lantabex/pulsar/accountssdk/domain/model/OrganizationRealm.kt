/*
 * Holds a realm identifier and name built from an OrganizationMenigaRealm.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.organization.OrganizationMenigaRealm

internal data class OrganizationRealm(
    val identifier: String,
    val name: String
) {

    /**
     * The name comes from the DTO's description, and nulls become empty strings.
     */
    constructor(dto: OrganizationMenigaRealm) : this(
        identifier = dto.identifier.orEmpty(),
        name = dto.description.orEmpty()
    )
}
