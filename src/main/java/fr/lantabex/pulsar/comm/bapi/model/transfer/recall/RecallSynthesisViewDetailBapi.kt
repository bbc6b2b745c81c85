package fr.lantabex.pulsar.comm.bapi.model.transfer.recall

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The debtor and creditor of a recalled transfer; both may be missing.
 */
data class RecallSynthesisViewDetailBapi @JsonCreator constructor(
    @param:JsonProperty("debtor") @get:JsonProperty("debtor") val debtor: RecallDebtorDetailBapi? = null,
    @param:JsonProperty("creditor") @get:JsonProperty("creditor") val creditor: RecallCreditorDetailBapi? = null
)
