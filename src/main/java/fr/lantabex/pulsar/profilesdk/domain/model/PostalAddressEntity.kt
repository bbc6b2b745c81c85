/*
 * Domain model of a postal address, holding its location lines and address type. The constructor
 * accepts a null PostalAddressBapi, which gives null locations and an address type resolved by
 * resolveAddressType. Equality and hashing compare both properties.
 */
package fr.lantabex.pulsar.profilesdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.PostalAddressBapi

class PostalAddressEntity(
    val locations: List<String>?,
    val type: AddressType
) {
    constructor(postalAddressBapi: PostalAddressBapi?) : this(
        locations = postalAddressBapi?.address?.location,
        type = postalAddressBapi.resolveAddressType()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostalAddressEntity) return false

        if (locations != other.locations) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Null locations contribute 0, so an entity with null locations and one with non-null
     * locations differ only through the list's hash.
     */
    override fun hashCode(): Int {
        var result = locations?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "PostalAddressEntity(locations=$locations, type=$type)"
    }
}
