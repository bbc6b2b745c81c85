/*
 * Reads a JSON response whose only field is a nullable jeton string, on top of whatever
 * HalSingleResource itself contributes.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class JetonReroutageSjrResponseBlueWapi
@JsonCreator constructor(
    @param:JsonProperty("jeton") @get:JsonProperty("jeton") val jeton: String? = null,
) : HalSingleResource()
