package fr.lantabex.pulsar.comm.bapi.model.person.v2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * BAPI : variable info du client (personne).
 */
data class CommunicationBapiV2 (
    @JsonProperty("phoneNumber") val phoneNumber: String? = "",
    @JsonProperty("email") val email: String? = "",
    @JsonProperty("postalAddress") val postalAddress: PostalAddressBapiV2? = null
)
