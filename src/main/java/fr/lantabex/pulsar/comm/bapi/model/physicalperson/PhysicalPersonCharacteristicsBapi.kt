/*
 * Groups a physical person's agency, family, professional situation, housing and bank segmentation
 * into one HAL single resource, with each part nested as its own JSON object.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.agency.AgencyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Only agency defaults to a fresh no-argument AgencyBapi, and the other four default to null. The
 * bankNotation key carries a PhysicalPersonBankSegmentationBapi.
 */
data class PhysicalPersonCharacteristicsBapi constructor(
        @JsonProperty("agency")
        @get:JsonProperty("agency")
        val agency: AgencyBapi? = AgencyBapi(),

        @JsonProperty("family")
        @get:JsonProperty("family")
        val family: PhysicalPersonFamilyBapi? = null,

        @JsonProperty("professionalSituation")
        @get:JsonProperty("professionalSituation")
        val professionalSituation: PhysicalPersonProfessionalSituationBapi? = null,

        @JsonProperty("housing")
        @get:JsonProperty("housing")
        val housing: PhysicalPersonHousingBapi? = null,

        @JsonProperty("bankNotation")
        @get:JsonProperty("bankNotation")
        val bankNotation: PhysicalPersonBankSegmentationBapi? = null
) : HalSingleResource()
