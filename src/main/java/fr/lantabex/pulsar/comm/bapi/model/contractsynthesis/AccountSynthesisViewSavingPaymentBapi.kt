/*
 * Describes one entry of a saving account's savingPayments list, bound by Jackson through the
 * annotated constructor with every field nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * dueDate is read as a plain Int rather than a date, while the amount and frequency arrive as
 * nested objects.
 */
data class AccountSynthesisViewSavingPaymentBapi @JsonCreator constructor(
    @JsonProperty("accountType")
    val accountType: ShortTypologyBapi?,
    @JsonProperty("periodicalPaymentAmount")
    val periodicalPaymentAmount: AmountBapi?,
    @JsonProperty("customerReference")
    val customerReference: String?,
    @JsonProperty("periodicalPaymentFrequency")
    val periodicalPaymentFrequency: ShortTypologyBapi?,
    @JsonProperty("dueDate")
    val dueDate: Int?
)
