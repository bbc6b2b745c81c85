/*
 * Pairs a destination account's identifier and details in one JSON object, under the keys
 * identification and identity.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A call with no arguments builds both parts from their own defaults, not null.
 */
data class CompteDestinataireMyApi @JsonCreator constructor(
        @JsonProperty("identification") @get:JsonProperty("identification") val identification: CompteDestinataireIdentificationMyApi? = CompteDestinataireIdentificationMyApi(),
        @JsonProperty("identity") @get:JsonProperty("identity") val identity: CompteDestinataireDetailMyApi? = CompteDestinataireDetailMyApi()
)
