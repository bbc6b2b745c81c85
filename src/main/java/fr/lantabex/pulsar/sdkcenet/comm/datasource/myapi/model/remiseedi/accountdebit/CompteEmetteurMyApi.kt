/*
 * Groups an issuing account's identification and detail into one JSON-mapped value; the getter
 * annotations write the same keys that the constructor reads.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountdebit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Called without arguments, both parts default to fresh empty objects rather than null.
 */
data class CompteEmetteurMyApi @JsonCreator constructor(
    /**
     * Identification du compte émetteur
     */
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: CompteEmetteurIdentificationMyApi? = CompteEmetteurIdentificationMyApi(),

    /**
     * Détail du compte émetteur
     */
    @JsonProperty("identity") @get:JsonProperty("identity") val identity: CompteEmetteurDetailMyApi? = CompteEmetteurDetailMyApi(),
)
