/*
 * Holds five nullable ShortTypologyBapi values as a HAL resource that Jackson reads and writes
 * under identical JSON keys, because each name is bound on both the constructor parameter and the
 * getter.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.publicservice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every parameter defaults to null, so JSON lacking any key still deserializes; data-class
 * equality and copy cover only these five properties, not inherited state.
 */
data class PhysicalPersonPublicServiceBapi @JsonCreator constructor(
    @JsonProperty("publicServiceCategory") @get:JsonProperty("publicServiceCategory") val publicServiceCategory: ShortTypologyBapi? = null,
    @JsonProperty("publicServiceType") @get:JsonProperty("publicServiceType") val publicServiceType: ShortTypologyBapi? = null,
    @JsonProperty("publicHospitalProfession") @get:JsonProperty("publicHospitalProfession") val publicHospitalProfession: ShortTypologyBapi? = null,
    @JsonProperty("localPublicServiceProfession") @get:JsonProperty("localPublicServiceProfession") val localPublicServiceProfession: ShortTypologyBapi? = null,
    @JsonProperty("statePublicServiceProfession") @get:JsonProperty("statePublicServiceProfession") val statePublicServiceProfession: ShortTypologyBapi? = null
) : HalSingleResource()
