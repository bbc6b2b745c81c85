/*
 * The debtor account of a recall, shaped like the creditor detail but with a rib object next to
 * iban and bic.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.recall

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRibBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Each property is nullable with a null default, so a payload missing any key still deserializes.
 * The keys transferDebtorId, label and designationLabel fill id, accountLabel and ownerLabel, and
 * the getters write the same keys back.
 */
data class RecallDebtorDetailBapi @JsonCreator constructor(
    @JsonProperty("transferDebtorId")
    @get:JsonProperty("transferDebtorId")
    val id: IdBapi? = null,
    @JsonProperty("transferDebtorReference")
    @get:JsonProperty("transferDebtorReference")
    val reference: String? = null,
    @JsonProperty("label")
    @get:JsonProperty("label")
    val accountLabel: String? = null,
    @JsonProperty("designationLabel")
    @get:JsonProperty("designationLabel")
    val ownerLabel: String? = null,
    @JsonProperty("rib")
    @get:JsonProperty("rib")
    val rib: TransferRibBapi? = null,
    @JsonProperty("iban")
    @get:JsonProperty("iban")
    val iban: String? = null,
    @JsonProperty("bic")
    @get:JsonProperty("bic")
    val bic: String? = null
) : HalSingleResource()
