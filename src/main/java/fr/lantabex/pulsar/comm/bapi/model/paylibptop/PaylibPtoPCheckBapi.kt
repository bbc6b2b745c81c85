/*
 * Maps a PtoP check payload as a HalInteractionResource with one optional
 * PaylibCheckCharacteristicsBapi, which stays null when the JSON lacks characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

data class PaylibPtoPCheckBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
        val characteristics: PaylibCheckCharacteristicsBapi? = null
) : HalInteractionResource()
