/*
 * Pairs the person update characteristics with an interaction response, forming the body nested
 * under prepareUpdateRequest in PersonPrepareUpdateBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi

/**
 * Both parts are optional and default to null.
 */
data class PersonPrepareUpdateGlobalCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: PersonPrepareUpdateCharacteristicsBapi? = null,
    @JsonProperty("response") val response: InteractionResponseBapi? = null,
)
