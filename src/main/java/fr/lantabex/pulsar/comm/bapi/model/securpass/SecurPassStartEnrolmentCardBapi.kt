package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * SecurPass enrolment card model for bapi use.
 *
 * @property primaryAccountNumberMask   the primary account number mask
 * @property expirationDate             the expiration date
 * @property cardHolder                 the card holder
 * @property cardVisual                 [IdBapi] the card visual
 */
data class SecurPassStartEnrolmentCardBapi @JsonCreator constructor(

    @JsonProperty("primaryAccountNumberMask")
    val primaryAccountNumberMask: String? = "",

    @JsonProperty("expirationDate")
    val expirationDate: String? = "",

    @JsonProperty("cardHolder")
    val cardHolder: String? = "",

    @JsonProperty("visualId")
    var cardVisual: IdBapi? = null
)
