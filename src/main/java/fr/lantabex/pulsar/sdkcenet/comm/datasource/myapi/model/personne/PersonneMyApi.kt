/*
 * Pairs a person's identification with a designation string, renaming the JSON keys to
 * identification and label.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.personne

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Built without arguments, it gets a nested default identification and an empty label rather than
 * nulls.
 */
data class PersonneMyApi @JsonCreator constructor(
    @JsonProperty("personneIdentification")
    @get:JsonProperty("personneIdentification")
    val identification: PersonneIdentificationMyApi? = PersonneIdentificationMyApi(),
    @JsonProperty("designationPersonne")
    @get:JsonProperty("designationPersonne")
    val label: String? = "",
)
