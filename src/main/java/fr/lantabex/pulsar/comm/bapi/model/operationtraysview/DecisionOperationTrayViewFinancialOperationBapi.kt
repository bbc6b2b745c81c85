/*
 * Maps a JSON payload holding the financial details of an operation in a decision tray view onto
 * an immutable Kotlin value, with Jackson calling the annotated constructor. Every property is
 * nullable, so an explicit JSON null leaves that field null.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each JSON key matches its property name. operationExecutionDate stays a raw string with no date
 * parsing, and transactionItems keeps the JSON array order.
 */
data class DecisionOperationTrayViewFinancialOperationBapi @JsonCreator constructor(
    @JsonProperty(value = "operationOffsettingAccountLabel") val operationOffsettingAccountLabel: String?,
    @JsonProperty(value = "operationOffsettingAccount") val operationOffsettingAccount: AccountRefBapi?,
    @JsonProperty(value = "operationOffsettingAccountBIC") val operationOffsettingAccountBIC: String?,
    @JsonProperty(value = "operationObject") val operationObject: String?,
    @JsonProperty(value = "operationComplement") val operationComplement: String?,
    @JsonProperty(value = "operationOffsettingReference") val operationOffsettingReference: String?,
    @JsonProperty(value = "operationExecutionDate") val operationExecutionDate: String?,
    @JsonProperty(value = "operationStatus") val operationStatus: ShortTypologyBapi?,
    @JsonProperty(value = "channelTransmitter") val channelTransmitter: ShortTypologyBapi?,
    @JsonProperty(value = "transactionItems") val transactionItems: List<OperationTraysViewTransactionItemBapi>?
)
