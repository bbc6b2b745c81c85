package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Classe représentant la remise WebEDI.
 */
data class RemiseWebEdiMyApi @JsonCreator constructor(
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: RemiseWebEdiIdentificationMyApi? = RemiseWebEdiIdentificationMyApi(),
    @JsonProperty("remiseType") @get:JsonProperty("remiseType") val orderType: ShortTypologyBapi? = null,
    @JsonProperty("reference") @get:JsonProperty("reference") val reference: String? = null,
    @JsonProperty("dateExecution") @get:JsonProperty("dateExecution") val executionDate: String? = null,
    @JsonProperty("iban") @get:JsonProperty("iban") val iban: String? = null,
    @JsonProperty("montantControle") @get:JsonProperty("montantControle") val amountControl: AmountBapi? = null,
    @JsonProperty("statusCode") @get:JsonProperty("statusCode") val statusCode: String? = null,
    @JsonProperty("remiseVirement") @get:JsonProperty("remiseVirement") val transferOrder: RemiseWebEdiVirementMyApi? = null
) : HalResource()
