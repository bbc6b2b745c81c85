/*
 * Domain postal address built from a nullable AddressIdentificationBapi.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.AddressIdentificationBapi

data class PostalAddressEntity(
    val locations: List<String>?,
    val type: AddressType
) {
    /**
     * A null source yields null locations and the CORRESPONDENCE type, so this path never throws.
     */
    constructor(postalAddressBapi: AddressIdentificationBapi?) : this(
        locations = postalAddressBapi?.addressIdentification?.address?.location,
        type = postalAddressBapi.getAddressType()
    )
}
