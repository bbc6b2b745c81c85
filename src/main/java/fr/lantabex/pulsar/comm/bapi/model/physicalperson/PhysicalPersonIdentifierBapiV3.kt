/*
 * Groups a person's identification, identity and characteristics into one HAL resource; each
 * section defaults to an empty instance, so building it without arguments gives non-null sections,
 * though null is still allowed.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PhysicalPersonIdentifierBapiV3(
        @JsonProperty("identification")
        val identification: PhysicalPersonIdentificationBapi? = PhysicalPersonIdentificationBapi(),
        @JsonProperty("identity")
        val identity: PhysicalPersonIdentityBapi? = PhysicalPersonIdentityBapi(),
        @JsonProperty("characteristics")
        val characteristics: PhysicalPersonCharacteristicsBapi? = PhysicalPersonCharacteristicsBapi()
) : HalSingleResource()
