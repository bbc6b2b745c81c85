/*
 * Carries the identifier, its typology, and the labels and reference of one transfer party, mapped
 * by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Jackson builds instances through this constructor. All seven properties default to null, and the
 * paired param and get annotations keep the names read and written identical.
 */
data class DebtorCreditorBapi @JsonCreator constructor(
    @param:JsonProperty("id")
    @get:JsonProperty("id")
    val id: String? = null,

    @param:JsonProperty("idType")
    @get:JsonProperty("idType")
    val idType: ShortTypologyBapi? = null,

    @param:JsonProperty("referenceLabel")
    @get:JsonProperty("referenceLabel")
    val referenceLabel: String? = null,

    @param:JsonProperty("transferLabel")
    @get:JsonProperty("transferLabel")
    val transferLabel: String? = null,

    @param:JsonProperty("ownerLabel")
    @get:JsonProperty("ownerLabel")
    val ownerLabel: String? = null,

    @param:JsonProperty("reference")
    @get:JsonProperty("reference")
    val reference: String? = null,

    @param:JsonProperty("accountLabel")
    @get:JsonProperty("accountLabel")
    val accountLabel: String? = null,
)
