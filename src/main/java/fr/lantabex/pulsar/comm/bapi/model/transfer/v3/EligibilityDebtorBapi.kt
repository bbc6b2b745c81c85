package fr.lantabex.pulsar.comm.bapi.model.transfer.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.transfer.v2.TransferRibBapi

/**
 * Eligibility debtor bapi model
 *
 * @property transferDebtorId transferDebtorId
 * @property rib Rib of the debtor account
 * @property bic Bic of the debtor account
 * @property iban Iban of the debtor account
 */
data class EligibilityDebtorBapi @JsonCreator constructor(
    @JsonProperty("transferDebtorId")
    val transferDebtorId: IdBapi? = null,
    @JsonProperty("rib")
    val rib: TransferRibBapi? = null,
    @JsonProperty("bic")
    val bic: String? = null,
    @JsonProperty("iban")
    val iban: String? = null
)
