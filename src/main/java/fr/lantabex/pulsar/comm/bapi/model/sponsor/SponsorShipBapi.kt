/*
 * Sponsorship response holding one sponsor, extending HalSingleResource; sponsor stays null when
 * its key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.sponsor

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class SponsorShipBapi @JsonCreator constructor(
    @JsonProperty("sponsor") val sponsor: SponsorBapi? = null,
) : HalSingleResource()
