package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * SecurPass start enrolment request for bapi use.
 *
 * @property characteristics [SecurPassStartEnrolmentRequestCharacteristicsBapi]
 */
data class SecurPassStartEnrolmentRequestBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: SecurPassStartEnrolmentRequestCharacteristicsBapi? = null
)
