/*
 * Joins three views of a relationship between persons into one HAL single resource: its identity
 * details, its identifier and a link to the related physical person.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Each part is optional and defaults to null, so consumers must null-check before reaching inner
 * fields.
 */
data class InterPersonRelationShipBapi @JsonCreator constructor(
        @JsonProperty("interPersonRelationShipIdentity") @get:JsonProperty("interPersonRelationShipIdentity") val interPersonRelationShipIdentity: InterPersonRelationShipIdentityBapi? = null,
        @JsonProperty("interPersonRelationShipIdentification") @get:JsonProperty("interPersonRelationShipIdentification") val interPersonRelationShipIdentification: InterPersonRelationShipIdentificationBapi? = null,
        @JsonProperty("interPersonRelationShipLink") @get:JsonProperty("interPersonRelationShipLink") val interPersonRelationShipLink: InterPersonRelationShipLinkBapi? = null
) : HalSingleResource()
