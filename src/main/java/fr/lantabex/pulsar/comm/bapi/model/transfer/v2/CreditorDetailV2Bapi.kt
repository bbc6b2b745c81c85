/*
 * Describes one transfer creditor: typology, bank and account labels, RIB, IBAN and BIC, balance,
 * contact details, holder and professional flags, activation date, use categories and country
 * code, all nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Several Kotlin names differ from their JSON keys (bankLabel is bankName, designationLabel is
 * ownerLabel, balance is amount, holderIndicator is isOwner), and the getter annotations keep JSON
 * output under the original keys. As a data class, its equality and copy cover only these sixteen
 * constructor values, not state inherited from HalSingleResource. When the constructor is called
 * directly, reference defaults to an empty string while every other field defaults to null.
 */
data class CreditorDetailV2Bapi @JsonCreator constructor(
    @JsonProperty("creditorType") @get:JsonProperty("creditorType") val type: ShortTypologyBapi? = null,
    @JsonProperty("bankLabel") @get:JsonProperty("bankLabel") val bankName: String? = null,
    @JsonProperty("reference") @get:JsonProperty("reference") val reference: String? = "",
    @JsonProperty("label") @get:JsonProperty("label") val accountLabel: String? = null,
    @JsonProperty("designationLabel") @get:JsonProperty("designationLabel") val ownerLabel: String? = null,
    @JsonProperty("rib") @get:JsonProperty("rib") val rib: TransferRibBapi? = null,
    @JsonProperty("iban") @get:JsonProperty("iban") val iban: String? = null,
    @JsonProperty("bic") @get:JsonProperty("bic") val bic: String? = null,
    @JsonProperty("balance") @get:JsonProperty("balance") val amount: AmountBapi? = null,
    @JsonProperty("phoneNumber") @get:JsonProperty("phoneNumber") val phoneNumber: PhoneBapi? = null,
    @JsonProperty("email") @get:JsonProperty("email") val email: String? = null,
    @JsonProperty("holderIndicator") @get:JsonProperty("holderIndicator") val isOwner: Boolean? = null,
    @JsonProperty("activationDate") @get:JsonProperty("activationDate") val activationDate: String? = null,
    @JsonProperty("creditorUse") @get:JsonProperty("creditorUse") val creditorUseList: List<CreditorUseCategoryBapi>? = null,
    @JsonProperty("internalAccountProfessionalRelationContextIndicator") @get:JsonProperty("internalAccountProfessionalRelationContextIndicator") val isPro: Boolean? = null,
    @JsonProperty("countryCode") @get:JsonProperty("countryCode") val countryCode: String? = null
) : HalSingleResource()
