/*
 * Pairs a person identifier with an optional list of accessible-service entries, both mapped from
 * JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.extendedservice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Built without arguments, personId defaults to IdBapi() while accessibleServices stays null
 * rather than empty.
 */
data class AccessibleServicesCalculationCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("personId")
    val personId: IdBapi = IdBapi(),

    @JsonProperty("accessibleServices")
    val accessibleServices: List<AccessibleServiceBapi>? = null,
)
