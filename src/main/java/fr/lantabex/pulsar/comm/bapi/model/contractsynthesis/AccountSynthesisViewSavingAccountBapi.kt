/*
 * Holds the saving-account part of an account synthesis view, bound from JSON by Jackson through
 * the annotated constructor; every property is nullable, so callers must handle any of them being
 * absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Each JSON key matches its Kotlin name; savingPayments nests
 * AccountSynthesisViewSavingPaymentBapi entries, interestRate is a Float, and contractExpiryDate
 * stays an unparsed String.
 */
data class AccountSynthesisViewSavingAccountBapi @JsonCreator constructor(
    @JsonProperty("currentInterest")
    val currentInterest: AmountBapi?,
    @JsonProperty("interestRate")
    val interestRate: Float?,
    @JsonProperty("capitalizedInterest")
    val capitalizedInterest: AccountSynthesisViewCapitalizedInterestBapi?,
    @JsonProperty("taxOption")
    val taxOption: ShortTypologyBapi?,
    @JsonProperty("capitalizedAmount")
    val capitalizedAmount: AmountBapi?,
    @JsonProperty("savingPayments")
    val savingPayments: List<AccountSynthesisViewSavingPaymentBapi>?,
    @JsonProperty("authorizedCeiling")
    val authorizedCeiling: AccountSynthesisViewAuthorizedCeilingBapi?,
    @JsonProperty("creditRightsAmount")
    val creditRightsAmount: AmountBapi?,
    @JsonProperty("contractExpiryDate")
    val contractExpiryDate: String?
)
