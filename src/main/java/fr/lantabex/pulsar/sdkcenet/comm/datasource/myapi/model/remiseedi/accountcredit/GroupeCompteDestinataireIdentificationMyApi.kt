/*
 * Jackson model that wraps a destination-account group identifier as a HAL single resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The JSON key groupeId maps to groupId, and data-class equality ignores inherited
 * HalSingleResource state.
 */
data class GroupeCompteDestinataireIdentificationMyApi @JsonCreator constructor(
        @JsonProperty("groupeId") @get:JsonProperty("groupeId") val groupId: IdBapi? = IdBapi()
): HalSingleResource()
