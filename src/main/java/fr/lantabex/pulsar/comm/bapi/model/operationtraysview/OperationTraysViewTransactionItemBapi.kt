/*
 * Holds one transaction row read from JSON by Jackson through the annotated constructor, mapping
 * each JSON key to the property of the same name. Every property is nullable, so an absent or null
 * key gives null instead of failing. Both dates stay raw strings with no parsing or format check.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * List item of the response from API of the Operation Trays View endpoints.
 */
class OperationTraysViewTransactionItemBapi
@JsonCreator constructor(
    @JsonProperty("transactionId")
    val transactionId: String?,
    @JsonProperty("transactionStatus")
    val transactionStatus: ShortTypologyBapi?,
    @JsonProperty("transactionReferenceAccountLabel")
    val transactionReferenceAccountLabel: String?,
    @JsonProperty("transactionAmount")
    val transactionAmount: AmountBapi?,
    @JsonProperty("transactionCreationDate")
    val transactionCreationDate: String?,
    @JsonProperty("transactionExecutionDate")
    val transactionExecutionDate: String?
)
