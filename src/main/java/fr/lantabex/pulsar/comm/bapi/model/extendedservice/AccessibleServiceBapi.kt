/*
 * Maps one accessible-service entry from JSON, holding only an optional mission type.
 */
package fr.lantabex.pulsar.comm.bapi.model.extendedservice

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * A missing missionType stays null.
 */
data class AccessibleServiceBapi @JsonCreator constructor(

    @JsonProperty("missionType")
    val missionType: ShortTypologyBapi? = null,
)
