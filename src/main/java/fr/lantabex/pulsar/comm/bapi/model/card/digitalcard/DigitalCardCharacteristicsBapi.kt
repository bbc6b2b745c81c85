package fr.lantabex.pulsar.comm.bapi.model.card.digitalcard

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * @param rsaPemPublicKey RSA public key in PEM format
 * @param expirationDate Expiration date of the card
 * @param bankId Bank identifier
 * @param cardId Card identifier
 * @param productLabel User visible product label
 * @param verificationCodeBlock Verification code block
 * @param cardBlock Card block
 * @param primaryAccountNumberMask Masked card number
 */
data class DigitalCardCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("rsaPemPublicKey")
    val rsaPemPublicKey: String? = null,
    @JsonProperty("expirationDate")
    val expirationDate: String? = null,
    @JsonProperty("bankId")
    val bankId: String? = null,
    @JsonProperty("cardId")
    val cardId: String? = null,
    @JsonProperty("productLabel")
    val productLabel: String? = null,

    @JsonProperty("verificationCodeBlock")
    val verificationCodeBlock: String? = null,

    @JsonProperty("cardBlock")
    val cardBlock: String? = null,

    @JsonProperty("primaryAccountNumberMask")
    val primaryAccountNumberMask: String? = null
) : HalSingleResource()
