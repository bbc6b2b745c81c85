/*
 * Holds a transfer debtor's account details for Jackson: the constructor reads the JSON keys and
 * the getters write the same keys back, so several Kotlin property names differ from what goes
 * over the wire.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null; for example,
 * "balance" fills amount, "designationLabel" fills ownerLabel, and the long indicator key fills
 * isPro.
 */
data class DebtorDetailV2Bapi @JsonCreator constructor(
    @get:JsonProperty("bankLabel") @param:JsonProperty("bankLabel") val bankName: String? = null,
    @get:JsonProperty("reference") @param:JsonProperty("reference") val reference: String? = null,
    @get:JsonProperty("label") @param:JsonProperty("label") val accountLabel: String? = null,
    @get:JsonProperty("designationLabel") @param:JsonProperty("designationLabel") val ownerLabel: String? = null,
    @get:JsonProperty("rib") @param:JsonProperty("rib") val rib: TransferRibBapi? = null,
    @get:JsonProperty("iban") @param:JsonProperty("iban") val iban: String? = null,
    @get:JsonProperty("bic") @param:JsonProperty("bic") val bic: String? = null,
    @get:JsonProperty("balance") @param:JsonProperty("balance") val amount: AmountBapi? = null,
    @get:JsonProperty("transferDebtorFamilyType") @param:JsonProperty("transferDebtorFamilyType") val type: ShortTypologyBapi? = null,
    @get:JsonProperty("internalAccountProfessionalRelationContextIndicator") @param:JsonProperty("internalAccountProfessionalRelationContextIndicator")
    val isPro: Boolean? = null
)
