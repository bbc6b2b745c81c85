/*
 * Describes a transfer remittance for Jackson under French JSON keys while exposing English Kotlin
 * property names. It shares AmountBapi and ShortTypologyBapi with other models for the amount,
 * category and currencies.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.creation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each property names its key twice: on the constructor parameter for reading and on the getter
 * for writing. Both must change together to keep reading and writing symmetric. For example,
 * "ibanCompteFrais" maps to creditorIban. Every field is nullable and defaults to null.
 */
data class RemiseWebEdiVirementMyApi @JsonCreator constructor(
        @JsonProperty("montantTotal")
        @get:JsonProperty("montantTotal")
        val totalAmount: AmountBapi? = null,
        @JsonProperty("motif")
        @get:JsonProperty("motif")
        val reason: String? = null,
        @JsonProperty("totalOperation")
        @get:JsonProperty("totalOperation")
        val orderCount: Int? = null,
        @JsonProperty("categorieVirement")
        @get:JsonProperty("categorieVirement")
        val category: ShortTypologyBapi? = null,
        @JsonProperty("ibanCompteFrais")
        @get:JsonProperty("ibanCompteFrais")
        val creditorIban: String? = null,
        @JsonProperty("remiseUnitaireIndicateur")
        @get:JsonProperty("remiseUnitaireIndicateur")
        val isUnitarySepaTransfer: Boolean? = null,
        @JsonProperty("deviseCompteFrais")
        @get:JsonProperty("deviseCompteFrais")
        val creditorCurrency: ShortTypologyBapi? = null,
        @JsonProperty("deviseTransfert")
        @get:JsonProperty("deviseTransfert")
        val transferCurrency: ShortTypologyBapi? = null,
        @JsonProperty("deviseCompteEmetteur")
        @get:JsonProperty("deviseCompteEmetteur")
        val debtorCurrency: ShortTypologyBapi? = null
)
