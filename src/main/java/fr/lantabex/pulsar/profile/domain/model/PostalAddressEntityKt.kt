/*
 * Resolves an address type code, even from a null receiver.
 */
package fr.lantabex.pulsar.profile.domain.model

import fr.lantabex.pulsar.comm.bapi.model.person.AddressIdentificationBapi

/**
 * An unmatched or null code falls back to CORRESPONDENCE instead of throwing.
 */
internal fun AddressIdentificationBapi?.getAddressType(): AddressType =
    AddressType.values().find { usage ->
        usage.code == this?.addressIdentification?.addressType?.code
    } ?: AddressType.CORRESPONDENCE
