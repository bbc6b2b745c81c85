/*
 * Holds only the identifier of a relationship between persons, as a HAL single resource keyed
 * interPersonRelationShipId.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The identifier defaults to null when omitted.
 */
class InterPersonRelationShipIdentificationBapi @JsonCreator constructor(
        @JsonProperty("interPersonRelationShipId") @get:JsonProperty("interPersonRelationShipId") val interPersonRelationShipId: IdBapi? = null
) : HalSingleResource()
