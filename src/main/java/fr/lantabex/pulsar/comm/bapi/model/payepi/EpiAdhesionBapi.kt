/*
 * Top-level adhesion resource that Jackson builds from optional characteristics, identification
 * and wallet sections.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The generated equals, hashCode and copy use only these three properties, not any state held by
 * HalSingleResource.
 */
data class EpiAdhesionBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: EpiAdhesionCharacteristicsBapi? = null,
    @JsonProperty("identification") val identification: EpiAdhesionIdentificationBapi? = null,
    @JsonProperty("wallet") val wallet: EpiAdhesionWalletBapi? = null
) : HalSingleResource()
