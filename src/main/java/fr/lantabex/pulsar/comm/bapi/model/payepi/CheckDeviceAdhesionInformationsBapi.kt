/*
 * Jackson-bound check request pairing a wallet id with a list of payment means.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Absent JSON keys leave fields null.
 */
data class CheckDeviceAdhesionInformationsBapi @JsonCreator constructor(
    @JsonProperty("walletId") val walletId: String? = null,
    @JsonProperty("paymentMeans") val paymentMeans: List<CheckPaymentMeanItemBapi>? = null
)
