package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountdebit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Identification du compte émetteur
 */
data class CompteEmetteurIdentificationMyApi @JsonCreator constructor(
    /**
     * Identifiant du compte émetteur
     */
    @JsonProperty("compteEmetteurId") @get:JsonProperty("compteEmetteurId") val accountId: IdBapi? = IdBapi(),
) : HalSingleResource()
