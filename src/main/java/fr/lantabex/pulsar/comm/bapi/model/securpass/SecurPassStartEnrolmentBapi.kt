package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * SecurPass start enrolment model for bapi use.
 *
 * @property characteristics [SecurPassEnrolmentCharacteristicsBapi]
 * @property information     [SecurPassStartEnrolmentInformationBapi]
 */
data class SecurPassStartEnrolmentBapi @JsonCreator constructor(

    @JsonProperty("characteristics")
    val characteristics: SecurPassEnrolmentCharacteristicsBapi? = null,

    @JsonProperty("information")
    val information: SecurPassStartEnrolmentInformationBapi? = null
)
