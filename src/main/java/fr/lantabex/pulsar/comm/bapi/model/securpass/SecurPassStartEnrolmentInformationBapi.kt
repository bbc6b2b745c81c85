package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * SecurPass start enrolment information model for bapi use.
 *
 * @property controlToken   the control token
 * @property cards          a list of [SecurPassStartEnrolmentCardBapi]
 */
data class SecurPassStartEnrolmentInformationBapi @JsonCreator constructor(

    @JsonProperty("controlToken")
    val controlToken: String? = null,

    @JsonProperty("cards")
    val cards: List<SecurPassStartEnrolmentCardBapi>? = null
)
