package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi

/**
 * Eligibility revolving credit information Bapi model
 *
 * @property monthlyPaymentInsurance monthlyPaymentInsurance
 * @property duration duration
 * @property requestCreditCost requestCreditCost
 * @property totalMonthlyPaymentInsurance totalMonthlyPaymentInsurance
 * @property insuranceCost insuranceCost
 * @property taeg taeg
 */
data class EligibilityRevolvingcreditInformationBapi @JsonCreator constructor(
    @JsonProperty("monthlyPaymentInsurance")
    val monthlyPaymentInsurance: AmountBapi? = null,
    @JsonProperty("duration")
    val duration: Double? = null,
    @JsonProperty("requestCreditCost")
    val requestCreditCost: AmountBapi? = null,
    @JsonProperty("totalMonthlyPaymentInsurance")
    val totalMonthlyPaymentInsurance: AmountBapi? = null,
    @JsonProperty("insuranceCost")
    val insuranceCost: AmountBapi? = null,
    @JsonProperty("taeg")
    val taeg: Double? = null
)
