/*
 * Holds one transaction's descriptive data as read from JSON: Jackson builds it through the
 * annotated constructor, mapping each named key to a property, and nests the amount, typology,
 * card and SEPA parts as typed sub-objects.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Every property is nullable with a null default, so an absent key leaves it null; the three dates
 * stay raw strings and are not parsed here.
 */
data class TransactionCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("transactionType") val transactionType: ShortTypologyBapi? = null,
    @JsonProperty("balance") val balance: AmountBapi? = null,
    @JsonProperty("label1") val label1: String? = null,
    @JsonProperty("valueDate") val valueDate: String? = null,
    @JsonProperty("tradeDate") val tradeDate: String? = null,
    @JsonProperty("postingDate") val postingDate: String? = null,
    @JsonProperty("transactionReference") val transactionReference: String? = null,
    @JsonProperty("transactionDebitIndicator") val transactionDebitIndicator: Boolean? = null,
    @JsonProperty("label2") val label2: String? = null,
    @JsonProperty("label3") val label3: String? = null,
    @JsonProperty("cardCharacteristics") val cardCharacteristics: TransactionCardCharacteristicsMyApi? = null,
    @JsonProperty("sepaCharacteristics") val sepaCharacteristics: TransactionSepaCharacteristicsMyApi? = null
) : HalResource()
