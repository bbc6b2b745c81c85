package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mycontract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.DigitalFamilyProductBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 *
 * Model Contract details
 */
data class ContractSynthesisDetailsMyApi @JsonCreator constructor(
    @JsonProperty("identification")
    val identification: ContractSynthesisIdentificationMyApi? = ContractSynthesisIdentificationMyApi(),
    @JsonProperty("contractReference")
    val contractReference: String? = "",
    @JsonProperty("contractBalanceAmount")
    val contractBalanceAmount: AmountBapi? = null,
    @JsonProperty("contractBalanceDate")
    val contractBalanceDate: String? = "",
    @JsonProperty("contractLabel")
    val contractLabel: String? = "",
    @JsonProperty("bankingClientLabel")
    val bankingClientLabel: String? = "",
    @JsonProperty("bankingClientId")
    val bankingClientId: String? = "",
    @JsonProperty("productId")
    val productId: IdBapi? = null,
    @JsonProperty("digitalFamilyProduct")
    val digitalFamilyProduct: DigitalFamilyProductBapi? = null,
    @JsonProperty("legalEntity")
    val legalEntity: ContractSynthesisLegalEntityMyApi? = null,
    @JsonProperty("authorizedOverdraft")
    val authorizedOverdraft: AmountBapi? = null,
    @JsonProperty("accountIban")
    val accountIban: String? = null
)
