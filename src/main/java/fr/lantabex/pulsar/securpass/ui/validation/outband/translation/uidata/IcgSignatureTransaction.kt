/*
 * Reads an electronic contract signature payload from JSON and turns it into screen data for each
 * stage of the validation flow. getTransactionDetails builds the label/value rows. getContext and
 * the validationSuccess, transactionDenied and expired getters each pair a freshly built copy of
 * those rows with their own headline resource. The step description is always empty text, so the
 * rows and headlines carry all the content. The folder type decides both the loading message and
 * whether a contract count is shown.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.Pure
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData

/**
 * Unknown JSON keys are ignored; technicalType is only passed on to the base class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class IcgSignatureTransaction @JsonCreator constructor(
    @JsonProperty("type_Tech")
    technicalType: String?,
    @JsonProperty("contrat_Nom")
    val contractName: String?,
    @JsonProperty("contrat_Titulaire")
    val contractOwner: String?,
    @JsonProperty("contrat_Signataire")
    val contractSigner: String?,
    @JsonProperty("origine")
    val contractOrigin: String?,
    @JsonProperty("contrat_Nombre")
    val numberOfContracts: String?,
    @JsonProperty("type_Dossier")
    val folderType: String?,
    @JsonProperty("date_Heure")
    val dateTime: String?
) : IcgAuthenticationTransaction(technicalType) {

    override val functionalType: String get() = "CONTELEC"

    /**
     * Ignores the step and returns empty text for every payload.
     */
    override fun getTransactionDescription(operationStep: SecurPassContextStep): StringFactory = Pure("")

    override fun getContext(pulsarConfiguration: PulsarConfiguration): SecurPassOperationUiData {
        // A null folder type is mapped to an empty string, which matches neither constant. It
        // therefore selects the other loading message, as any unrecognised value does.
        val loadingContextFactory = when (folderType ?: "") {
            MONO_SIGNATURE, MULTI_SIGNATURE -> fromResources(R.string.s0)
            else -> fromResources(R.string.t0)
        }
        val detail = getTransactionDetails()
        return SecurPassOperationUiData(loadingContextFactory, detail)
    }

    /**
     * This custom getter rebuilds the rows on every read, so each access returns a new
     * SecurPassOperationUiData built from the current fields.
     */
    override val validationSuccess: SecurPassOperationUiData get() {
        val successfulDetail = getTransactionDetails()
        val homonymeSuccess = fromResources(R.string.l4)
        return SecurPassOperationUiData(homonymeSuccess, successfulDetail)
    }

    override val transactionDenied: SecurPassOperationUiData get() {
        val detail = getTransactionDetails()
        val homonymeSuccess = fromResources(R.string.m4)
        return SecurPassOperationUiData(homonymeSuccess, detail)
    }

    override val expired: SecurPassOperationUiData get() {
        val detail = getTransactionDetails()
        val homonymeSuccess = fromResources(R.string.n4)
        return SecurPassOperationUiData(homonymeSuccess, detail)
    }

    /**
     * Row order is contract name, contract count (multi-signature only), date/time, then signer
     * and owner, and null fields add no row. With every field set, a MONO folder gives four rows
     * and a MULTI folder gives five.
     */
    override fun getTransactionDetails(): List<Pair<StringFactory, StringFactory>> {
        val commonDetails = prepareCommonDetails()
        contractSigner?.let { commonDetails.add(fromResources(R.string.x0) to it.fromText()) }
        contractOwner?.let { commonDetails.add(fromResources(R.string.y0) to it.fromText()) }
        return commonDetails
    }

    /**
     * Returns a mutable list so getTransactionDetails can append the signer and owner rows after
     * these shared ones.
     */
    private fun prepareCommonDetails(): MutableList<Pair<StringFactory, StringFactory>> {
        val commonDetails = mutableListOf<Pair<StringFactory, StringFactory>>()
        getOperationType()?.let { commonDetails.add(it) }
        // The count is shown only for MULTI folders; MONO and other types leave it out even when
        // contrat_Nombre is present.
        if (folderType == MULTI_SIGNATURE) {
            getNumberOperation()?.let { commonDetails.add(it) }
        }
        formatDateTimeDetail(dateTime)?.let { commonDetails.add(it) }
        return commonDetails
    }

    private fun getOperationType(): Pair<StringFactory, StringFactory>? {
        return contractName?.let {fromResources(R.string.v0) to it.fromText()  }
    }

    private fun getNumberOperation() : Pair<StringFactory, StringFactory>? {
        return numberOfContracts?.let {fromResources(R.string.w0) to it.fromText() }
    }

    companion object {
        /**
         * Folder type values are matched exactly and case-sensitively, by when in getContext and
         * by == in prepareCommonDetails.
         */
        private const val MONO_SIGNATURE = "MONO"
        private const val MULTI_SIGNATURE = "MULTI"
    }

}
