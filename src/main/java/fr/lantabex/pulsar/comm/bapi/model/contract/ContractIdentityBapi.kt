/*
 * Holds one contract's identity data as received in JSON: its banking client, status, product,
 * lifecycle dates and balance. Jackson builds it through the annotated constructor, matching each
 * JSON key to the parameter of the same name.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Every field is nullable, so an absent or null key leaves that field null instead of stopping
 * deserialization. The dates stay as unparsed strings.
 */
data class ContractIdentityBapi @JsonCreator constructor(
    @JsonProperty("bankingClientId") val bankingClientId: IdBapi?,
    @JsonProperty("bankingClientLabel") val bankingClientLabel: String?,
    @JsonProperty("status") val status: ShortTypologyBapi?,
    @JsonProperty("statusDate") val statusDate: String?,
    @JsonProperty("productId") val productId: IdBapi?,
    @JsonProperty("productShortLabel") val productShortLabel: String?,
    @JsonProperty("productLabel") val productLabel: String?,
    @JsonProperty("subscriptionDate") val subscriptionDate: String?,
    @JsonProperty("effectiveDate") val effectiveDate: String?,
    @JsonProperty("terminationDate") val terminationDate: String?,
    @JsonProperty("closingDate") val closingDate: String?,
    @JsonProperty("balance") val balance: AmountBapi?
)
