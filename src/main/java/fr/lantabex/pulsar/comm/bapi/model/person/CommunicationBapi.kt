/*
 * Holds contact details as a HalSingleResource subclass: a phone number, an email and a nested
 * PostalAddressBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * All three properties are nullable with null defaults, so a payload may omit any of them.
 */
data class CommunicationBapi @JsonCreator constructor(
        @JsonProperty("phoneNumber")
        val phoneNumber: String? = null,
        @JsonProperty("email")
        val email: String? = null,
        @JsonProperty("postalAddress")
        val postalAddress: PostalAddressBapi? = null
) : HalSingleResource()
