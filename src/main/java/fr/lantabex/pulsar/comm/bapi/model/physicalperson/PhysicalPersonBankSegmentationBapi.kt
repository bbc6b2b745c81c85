/*
 * Maps a person's bank segmentation label as a HAL single resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * JSON reads and writes this value under physicalPersonBankSegmentation, not under the property
 * name.
 */
data class PhysicalPersonBankSegmentationBapi constructor(
        @JsonProperty("physicalPersonBankSegmentation")
        @get:JsonProperty("physicalPersonBankSegmentation")
        val physicalPersonMarketSegment: String? = ""
) : HalSingleResource()
