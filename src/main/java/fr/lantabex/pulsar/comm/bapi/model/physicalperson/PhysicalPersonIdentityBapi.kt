/*
 * Holds a person's identity as a HAL resource; freelance and status default to null, while
 * civilStatus defaults to an empty PhysicalPersonCivilStatusBapi, and an empty instance of this
 * class is the default identity in PhysicalPersonIdentifierBapiV3.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PhysicalPersonIdentityBapi(
        @JsonProperty("freelance")
        val freelance: Boolean? = null,
        @JsonProperty("status")
        val status: ShortTypologyBapi? = null,
        @JsonProperty("civilStatus")
        val civilStatus: PhysicalPersonCivilStatusBapi? = PhysicalPersonCivilStatusBapi()
) : HalSingleResource()
