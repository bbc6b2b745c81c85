/*
 * Maps a JSON object of creditor, debtor, mandate and reference details for a transaction to and
 * from a Kotlin object using Jackson. Jackson builds each instance through the annotated
 * constructor, matching every JSON key to the parameter named after it. It writes the instance
 * back out through the annotated getters under those same keys. All twenty fields are nullable and
 * default to null, so a payload that omits any of them still maps.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class TransactionSepaCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("creditorName") @get:JsonProperty("creditorName") val creditorName: String? = null,
    @JsonProperty("ultimateCreditorName") @get:JsonProperty("ultimateCreditorName") val ultimateCreditorName: String? = null,
    @JsonProperty("creditorId") @get:JsonProperty("creditorId") val creditorId: String? = null,
    @JsonProperty("ultimateCreditorId") @get:JsonProperty("ultimateCreditorId") val ultimateCreditorId: String? = null,
    @JsonProperty("creditorCountryCode") @get:JsonProperty("creditorCountryCode") val creditorCountryCode: ShortTypologyBapi? = null,
    @JsonProperty("referenceCreditor") @get:JsonProperty("referenceCreditor") val referenceCreditor: String? = null,
    @JsonProperty("initialCreditorId") @get:JsonProperty("initialCreditorId") val initialCreditorId: String? = null,
    @JsonProperty("initialCreditorName") @get:JsonProperty("initialCreditorName") val initialCreditorName: String? = null,
    @JsonProperty("debtorName") @get:JsonProperty("debtorName") val debtorName: String? = null,
    @JsonProperty("initialDebtorName") @get:JsonProperty("initialDebtorName") val initialDebtorName: String? = null,
    @JsonProperty("debtorId") @get:JsonProperty("debtorId") val debtorId: String? = null,
    @JsonProperty("initialDebtorId") @get:JsonProperty("initialDebtorId") val initialDebtorId: String? = null,
    @JsonProperty("transactionBankingReference") @get:JsonProperty("transactionBankingReference") val transactionBankingReference: String? = null,
    @JsonProperty("rejectInformation") @get:JsonProperty("rejectInformation") val rejectInformation: String? = null,
    @JsonProperty("transactionInformation") @get:JsonProperty("transactionInformation") val transactionInformation: String? = null,
    @JsonProperty("uniqueMandatReference") @get:JsonProperty("uniqueMandatReference") val uniqueMandatReference: String? = null,
    @JsonProperty("creditorBic") @get:JsonProperty("creditorBic") val creditorBic: String? = null,
    @JsonProperty("creditorIban") @get:JsonProperty("creditorIban") val creditorIban: String? = null,
    @JsonProperty("frequencyLabel") @get:JsonProperty("frequencyLabel") val frequencyLabel: String? = null,
    @JsonProperty("sepaTransactionReference") @get:JsonProperty("sepaTransactionReference") val sepaTransactionReference: String? = null,
) : HalResource()
