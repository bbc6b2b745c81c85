package fr.lantabex.pulsar.comm.bapi.model.securpass

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * SecurPass start enrolment interaction model for bapi use.
 *
 * @property securPassStartEnrolment [SecurPassStartEnrolmentBapi]
 */
data class SecurPassStartEnrolmentInteractionBapi @JsonCreator constructor(

    @JsonProperty("securPassStartEnrolment")
    val securPassStartEnrolment: SecurPassStartEnrolmentBapi? = null

) : HalSingleResource()
