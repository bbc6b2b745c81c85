/*
 * Flat pair of postal code and town, built directly or from an AddressIdentificationBapi.
 */
package fr.lantabex.pulsar.greencoach.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.AddressIdentificationBapi

data class PostalAddressEntity(
    val postalCode: String?,
    val town: String?
) {
    /**
     * Safe calls make any missing link in the chain yield null for that field instead of throwing.
     */
    constructor(postalAddressBapi: AddressIdentificationBapi?) : this(
        postalCode = postalAddressBapi?.addressIdentification?.address?.postalCode,
        town = postalAddressBapi?.addressIdentification?.town
    )
}
