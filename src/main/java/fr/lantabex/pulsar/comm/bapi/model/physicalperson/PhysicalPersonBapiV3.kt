/*
 * Version-three envelope that wraps one physical person identifier under the physicalPerson JSON
 * key.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Defaults to a no-argument PhysicalPersonIdentifierBapiV3 instance, not null.
 */
data class PhysicalPersonBapiV3 constructor(
    @JsonProperty("physicalPerson")
    @get:JsonProperty("physicalPerson")
    val physicalPerson: PhysicalPersonIdentifierBapiV3? = PhysicalPersonIdentifierBapiV3()
) : HalSingleResource()
