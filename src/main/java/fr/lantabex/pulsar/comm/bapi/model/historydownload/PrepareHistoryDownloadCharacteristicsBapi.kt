/*
 * Carries the options for preparing a history download between JSON and Kotlin: a contract or card
 * id, start and end dates kept as raw strings, file formatting choices as typology values, and a
 * download URI. Jackson reads it through the annotated constructor and writes it through the
 * annotated getters, so each field uses one JSON name in both directions.
 */
package fr.lantabex.pulsar.comm.bapi.model.historydownload

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every parameter defaults to null, so a partly filled instance can be built and absent values
 * stay null.
 */
data class PrepareHistoryDownloadCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("pfmContractId") @get:JsonProperty("pfmContractId") val pfmContractId: Int? = null,
    @JsonProperty("pfmCardId") @get:JsonProperty("pfmCardId") val pfmCardId: Int? = null,
    @JsonProperty("pfmIdType") @get:JsonProperty("pfmIdType") val pfmIdType: ShortTypologyBapi? = null,
    @JsonProperty("relationContext") @get:JsonProperty("relationContext") val relationContext: ShortTypologyBapi? = null,
    @JsonProperty("startDate") @get:JsonProperty("startDate") val startDate: String? = null,
    @JsonProperty("endDate") @get:JsonProperty("endDate") val endDate: String? = null,
    @JsonProperty("fileType") @get:JsonProperty("fileType") val fileType: ShortTypologyBapi? = null,
    @JsonProperty("dateFormatType") @get:JsonProperty("dateFormatType") val dateFormatType: ShortTypologyBapi? = null,
    @JsonProperty("separateType") @get:JsonProperty("separateType") val separateType: ShortTypologyBapi? = null,
    @JsonProperty("decimalSeparateType") @get:JsonProperty("decimalSeparateType") val decimalSeparateType: ShortTypologyBapi? = null,
    @JsonProperty("downloadURI") @get:JsonProperty("downloadURI") val downloadURI: String? = null,
)
