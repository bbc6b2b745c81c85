package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * A Meniga transaction. Every field defaults to null, so partial transactions deserialize. Dates
 * stay as ISO text.
 */
data class TransactionMeniga @JsonCreator constructor(
    @JsonProperty("id") val id: Int? = null,
    @JsonProperty("accountId") val accountId: Int? = null,
    @JsonProperty("amount") val amount: Double? = null,
    @JsonProperty("currency") val currency: String? = null,
    @JsonProperty("categoryId") val categoryId: Int? = null,
    @JsonProperty("merchantId") val merchantId: Int? = null,
    @JsonProperty("text") val text: String? = null,
    @JsonProperty("date") val date: String? = null,
    @JsonProperty("dueDate") val dueDate: String? = null,
    @JsonProperty("originalDate") val originalDate: String? = null,
    @JsonProperty("isFlagged") val isFlagged: Boolean? = null,
    @JsonProperty("counterpartyAccountIdentifier") val counterpartyAccountIdentifier: String? = null,
    @JsonProperty("comments") val comments: List<TransactionCommentMeniga>? = null,
    @JsonProperty("detectedCategories") val detectedCategories: List<TransactionCategoryScoreMeniga>? = null,
    @JsonProperty("parsedData") val parsedData: TransactionParsedDataMeniga? = null
) : MenigaResource
