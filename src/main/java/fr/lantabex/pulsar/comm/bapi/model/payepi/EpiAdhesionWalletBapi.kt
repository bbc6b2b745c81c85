/*
 * Describes a wallet for JSON exchange: its id, label, public key and a list of payment-mean
 * items.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import java.security.PublicKey

/**
 * Every field is nullable and defaults to null, so paymentMeans may be null as well as empty, and
 * callers have to handle both cases.
 */
data class EpiAdhesionWalletBapi @JsonCreator constructor(
    @JsonProperty("paymentMeans") @get:JsonProperty("paymentMeans") val paymentMeans: List<CheckPaymentMeanItemBapi>? = null,
    @JsonProperty("walletId") @get:JsonProperty("walletId") val walletId: String? = null,
    @JsonProperty("walletLabel") @get:JsonProperty("walletLabel") val walletLabel: String? = null,
    @JsonProperty("walletPublicKey") @get:JsonProperty("walletPublicKey") val walletPublicKey: PublicKey? = null
)
