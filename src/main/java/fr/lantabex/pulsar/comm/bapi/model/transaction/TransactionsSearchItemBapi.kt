/*
 * One transaction search result pairing identification and identity; Jackson builds it through the
 * annotated constructor, and either part may be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionsSearchItemBapi @JsonCreator constructor(
    @JsonProperty("identification") val identification: TransactionIdentificationBapi?,
    @JsonProperty("identity") val identity: TransactionIdentityBapi?
)
