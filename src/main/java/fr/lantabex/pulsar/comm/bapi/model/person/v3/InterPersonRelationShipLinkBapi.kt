/*
 * Holds the link to the physical person in a relationship, as a HAL single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.HrefBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The link defaults to null when omitted.
 */
data class InterPersonRelationShipLinkBapi @JsonCreator constructor(
        @JsonProperty("physicalPersonLink") @get:JsonProperty("physicalPersonLink") val physicalPersonLink: HrefBapi? = null
) : HalSingleResource()
