package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Answer of the loan synthesis view read.
 */
data class LoanSynthesisViewResponseBapi @JsonCreator constructor(
    @JsonProperty("loanSynthesisView") val loanSynthesisView: LoanSynthesisViewBapi? = null
) : HalResource()

data class LoanSynthesisViewBapi @JsonCreator constructor(
    @JsonProperty("loanContract") val loanContract: LoanContractBapi? = null
)

/**
 * A personal loan contract. Dates stay as ISO text and duration and rate as the server's text.
 */
data class LoanContractBapi @JsonCreator constructor(
    @JsonProperty("amountBorrowed") val amountBorrowed: AmountBapi? = null,
    @JsonProperty("lastDuedate") val lastDuedate: String? = null,
    @JsonProperty("nextDuedateDate") val nextDuedateDate: String? = null,
    @JsonProperty("nextDuedateAmount") val nextDuedateAmount: AmountBapi? = null,
    @JsonProperty("directDebitAccount") val directDebitAccount: ShortTypologyBapi? = null,
    @JsonProperty("duration") val duration: String? = null,
    @JsonProperty("nominalRate") val nominalRate: String? = null,
    @JsonProperty("periodicityType") val periodicityType: ShortTypologyBapi? = null
)
