/*
 * Wraps eligibility results in a nullable characteristics property holding a HalResourceList of
 * EligibilityBapi. It extends HalInteractionResource, and Jackson maps it under the key
 * characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.mobpay

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList

data class EligibilityInteractionBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        @get:JsonProperty("characteristics")
        val characteristics: HalResourceList<EligibilityBapi>?
) : HalInteractionResource()
