/*
 * Holds an organization and its realms as non-null values, built from an OrganizationMeniga
 * object.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.organization.OrganizationMeniga

internal data class Organization(
    val identifier: String,
    val name: String,
    val realms: List<OrganizationRealm>
) {

    /**
     * A null identifier or name becomes an empty string, and null realms become an empty list.
     */
    constructor(dto: OrganizationMeniga) : this(
        identifier = dto.identifier.orEmpty(),
        name = dto.name.orEmpty(),
        realms = dto.realms?.map { OrganizationRealm(it) } ?: emptyList()
    )
}
