/*
 * Jackson model that holds the label of a destination-account group.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.accountcredit

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key libelle maps to bicLabel, which defaults to an empty string.
 */
data class GroupeCompteDestinataireDetailMyApi @JsonCreator constructor(
        @JsonProperty("libelle") @get:JsonProperty("libelle") val bicLabel: String? = ""
)
