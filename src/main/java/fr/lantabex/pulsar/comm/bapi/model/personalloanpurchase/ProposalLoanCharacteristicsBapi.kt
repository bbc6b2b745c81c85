/*
 * Carries a loan proposal's identifier, borrowed amount, duration and monthly payment, mapped to
 * and from JSON by Jackson; every field defaults to null when its key is absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class ProposalLoanCharacteristicsBapi @JsonCreator constructor(
        @param:JsonProperty("proposalId") @get:JsonProperty("proposalId") val proposalId: IdBapi? = null,
        @param:JsonProperty("amountBorrowed") @get:JsonProperty("amountBorrowed") val amountBorrowed: AmountBapi? = null,
        @param:JsonProperty("loanDuration") @get:JsonProperty("loanDuration") val loanDuration: Int? = null,
        @param:JsonProperty("montlyPayment") @get:JsonProperty("montlyPayment") val monthlyPayment: AmountBapi? = null
) : HalSingleResource()
