/*
 * Carries one confirmation detail, pairing each French JSON key with an English property name for
 * both constructor reads and getter writes.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * A Kotlin call that omits arguments gets null for remiseId and false for both flags; all three
 * stay nullable.
 */
data class RemiseWebEdiConfirmationDetailMyApi @JsonCreator constructor(
    @param:JsonProperty("remiseWebId")
    @get:JsonProperty("remiseWebId")
    val remiseId: IdBapi? = null,
    @param:JsonProperty("modeleIndicateur")
    @get:JsonProperty("modeleIndicateur")
    val modelIndicator: Boolean? = false,
    @param:JsonProperty("sauvegardePrelevementIndicateur")
    @get:JsonProperty("sauvegardePrelevementIndicateur")
    val saveDebitIndicator: Boolean? = false
)
