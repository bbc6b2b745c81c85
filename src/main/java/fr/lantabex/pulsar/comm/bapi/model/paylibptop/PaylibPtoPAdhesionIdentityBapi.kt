/*
 * Describes the account tied to an adhesion: identifier, label, phone number, RIB and IBAN, each
 * optional and mapped to its same-named JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Strings are stored exactly as received; nothing here checks the phone, RIB or IBAN format.
 */
data class PaylibPtoPAdhesionIdentityBapi(
    @param:JsonProperty("accountId")
    @get:JsonProperty("accountId")
    val accountId: IdBapi? = null,
    @param:JsonProperty("accountLabel")
    @get:JsonProperty("accountLabel")
    val accountLabel: String? = null,
    @param:JsonProperty("phoneNumber")
    @get:JsonProperty("phoneNumber")
    val phoneNumber: String? = null,
    @param:JsonProperty("rib")
    @get:JsonProperty("rib")
    val rib: String? = null,
    @param:JsonProperty("iban")
    @get:JsonProperty("iban")
    val iban: String? = null
)
