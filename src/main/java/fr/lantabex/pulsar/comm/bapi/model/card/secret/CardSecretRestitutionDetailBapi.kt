package fr.lantabex.pulsar.comm.bapi.model.card.secret

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Contains details of the restitution secrets (PIN and CVV) or BCC of a card
 * <p>
 * All fields are optional
 */
data class CardSecretRestitutionDetailBapi @JsonCreator constructor(

        /**
         * Public key in PEM format used to encrypt the retrieved secret
         */
        @JsonProperty("rsaPemPublicKey")
        val rsaPemPublicKey: String? = null,

        /**
         * Expiration date of the card
         */
        @JsonProperty("expirationDate")
        val expirationDate: String? = null,

        /**
         * Bank identifier of the card
         */
        @JsonProperty("bankId")
        val bankId: String? = null,

        /**
         * [String] to decipher by middleware or HSM to generate CVV
         */
        @JsonProperty("verificationCodeBlock")
        val verificationCodeBlock: String? = null,

        /**
         * [String] to decipher by middleware or HSM to generate PIN
         */
        @JsonProperty("pinBlock")
        val pinBlock: String? = null,

        /**
         * [String] to decipher by middleware or HSM to generate BCC key
         */
        @JsonProperty("kta")
        val kta: String? = null,

        /**
         * [String] to decipher by middleware or HSM to generate BCC key
         */
        @JsonProperty("ktk")
        val ktk: String? = null

) : HalSingleResource()
