/*
 * One payment-means entry inside a device adhesion check, holding an id and an IBAN.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is not a data class, so equality is by reference.
 */
class CheckPaymentMeanItemBapi @JsonCreator constructor(
    @JsonProperty("paymentMeansId") val paymentMeansId: String? = null,
    @JsonProperty("iban") val iban: String? = null
)
