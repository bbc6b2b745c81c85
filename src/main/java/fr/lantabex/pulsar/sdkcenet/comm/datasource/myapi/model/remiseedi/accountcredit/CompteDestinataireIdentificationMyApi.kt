/*
 * Jackson model that wraps a destination account's identifier as a HAL single resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The Kotlin name accountId maps to the JSON key compteDestinataireId, and equality ignores
 * inherited HalSingleResource state.
 */
data class CompteDestinataireIdentificationMyApi @JsonCreator constructor(
        @JsonProperty("compteDestinataireId") @get:JsonProperty("compteDestinataireId") val accountId: IdBapi? = IdBapi()
): HalSingleResource()
