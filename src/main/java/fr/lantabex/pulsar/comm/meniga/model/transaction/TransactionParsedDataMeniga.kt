package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The bank data Meniga keeps with a transaction. Amounts, codes and dates stay as the bank's text;
 * only the transaction type code is a number. Unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TransactionParsedDataMeniga @JsonCreator constructor(
    @JsonProperty("transactionTypeCode") val transactionTypeCode: Int? = null,
    @JsonProperty("accountingDate") val accountingDate: String? = null,
    @JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("chargesAmount") val chargesAmount: String? = null,
    @JsonProperty("chequeDepositId") val chequeDepositId: String? = null,
    @JsonProperty("chequeNumber") val chequeNumber: String? = null,
    @JsonProperty("clientAccount") val clientAccount: String? = null,
    @JsonProperty("clientBIC") val clientBIC: String? = null,
    @JsonProperty("clientIBAN") val clientIBAN: String? = null,
    @JsonProperty("clientLabel") val clientLabel: String? = null,
    @JsonProperty("commissionAmount") val commissionAmount: String? = null,
    @JsonProperty("counterpartyAddress") val counterpartyAddress: String? = null,
    @JsonProperty("counterpartyBIC") val counterpartyBIC: String? = null,
    @JsonProperty("counterpartyBank") val counterpartyBank: String? = null,
    @JsonProperty("counterpartyIBAN") val counterpartyIBAN: String? = null,
    @JsonProperty("counterpartyLabel") val counterpartyLabel: String? = null,
    @JsonProperty("counterpartyLabelAccountReference") val counterpartyLabelAccountReference: String? = null,
    @JsonProperty("creditorCountry") val creditorCountry: String? = null,
    @JsonProperty("creditorName") val creditorName: String? = null,
    @JsonProperty("creditorReference") val creditorReference: String? = null,
    @JsonProperty("debtorIBAN") val debtorIBAN: String? = null,
    @JsonProperty("debtorName") val debtorName: String? = null,
    @JsonProperty("detailTransactionsItemNumber") val detailTransactionsItemNumber: String? = null,
    @JsonProperty("excludingTaxAmount") val excludingTaxAmount: String? = null,
    @JsonProperty("ics") val ics: String? = null,
    @JsonProperty("instructionId") val instructionId: String? = null,
    @JsonProperty("label2") val label2: String? = null,
    @JsonProperty("label3") val label3: String? = null,
    @JsonProperty("mandateReference") val mandateReference: String? = null,
    @JsonProperty("merchantContractId") val merchantContractId: String? = null,
    @JsonProperty("motif") val motif: String? = null,
    @JsonProperty("netAmount") val netAmount: String? = null,
    @JsonProperty("netAmountCurrencyCode") val netAmountCurrencyCode: String? = null,
    @JsonProperty("originalText") val originalText: String? = null,
    @JsonProperty("otherLabel") val otherLabel: String? = null,
    @JsonProperty("otherReference") val otherReference: String? = null,
    @JsonProperty("paymentLocationTypeCode") val paymentLocationTypeCode: String? = null,
    @JsonProperty("presentationSequence") val presentationSequence: String? = null,
    @JsonProperty("siret") val siret: String? = null,
    @JsonProperty("transactionGranularityCode") val transactionGranularityCode: String? = null,
    @JsonProperty("transactionReason") val transactionReason: String? = null,
    @JsonProperty("transactionReference") val transactionReference: String? = null,
    @JsonProperty("transactionSubtypeCode") val transactionSubtypeCode: String? = null,
    @JsonProperty("transferType") val transferType: String? = null,
    @JsonProperty("vatAmount") val vatAmount: String? = null,
    @JsonProperty("vatRate") val vatRate: String? = null,
    @JsonProperty("vatd") val vatd: TransactionVatDataMeniga? = null
)
