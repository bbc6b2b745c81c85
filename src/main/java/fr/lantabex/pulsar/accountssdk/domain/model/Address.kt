package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.meniga.model.merchant.AddressMeniga

/**
 * Domain model d'une adress
 * @property streetLine1 [String] - Adresse
 * @property city [String] - Ville
 * @property postalCode [String] - Code postal
 * @property latitude [String] - Latitude de l'adresse
 * @property longitude [String] - Longitude de l'adresse
 *
 * @constructor Créer un [Address] à partir d'un [AddressMeniga]
 * @param dto [AddressMeniga] - Data transfer object d'un [Address]
 */
data class Address(
    val streetLine1: String?,
    val city: String?,
    val postalCode: String?,
    val latitude: String?,
    val longitude: String?
) {
    /**
     * Maps each field one-to-one from the AddressMeniga and keeps nulls as they are; latitude and
     * longitude stay text and are never parsed.
     */
    constructor(dto: AddressMeniga) : this(
        dto.streetLine1,
        dto.city,
        dto.postalCode,
        dto.latitude,
        dto.longitude
    )
}
