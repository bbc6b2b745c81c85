package fr.lantabex.pulsar.comm.bapi.model.mandate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AccountRefBapi

/**
 * Informations débiteur du mandat
 *
 * @property iban compte de domiciliation du débiteur
 */
class MandateDebitorBapi @JsonCreator constructor(
    @JsonProperty("iban")
    @get:JsonProperty("iban")
    val iban: AccountRefBapi? = null,
)
