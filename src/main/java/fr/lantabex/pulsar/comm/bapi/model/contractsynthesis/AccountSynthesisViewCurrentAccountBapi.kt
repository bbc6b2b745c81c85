/*
 * Holds the current account's rib, bic, iban and domiciliation label as one Jackson-mapped record
 * whose JSON keys match the property names.
 */
package fr.lantabex.pulsar.comm.bapi.model.contractsynthesis

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a partial payload still builds an instance.
 */
data class AccountSynthesisViewCurrentAccountBapi @JsonCreator constructor(
        @param:JsonProperty("rib") @get:JsonProperty("rib")
        val rib: BankIdBapi?,
        @param:JsonProperty("bic") @get:JsonProperty("bic")
        val bic: String?,
        @param:JsonProperty("iban") @get:JsonProperty("iban")
        val iban: String?,
        @param:JsonProperty("bankDomiciliationLabel") @get:JsonProperty("bankDomiciliationLabel")
        val bankDomiciliationLabel: String?)
