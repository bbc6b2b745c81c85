/*
 * Reads a sensitive-operation payload from JSON and turns it into text for the validation screens.
 * The ops_Type value, parsed as a SecurPassOpsType, drives the output: it picks the builder that
 * makes the label/value detail rows, the description set that gives the step text, and whether the
 * fraud insert is flagged. Each detail builder reads only constructor fields and adds one row per
 * non-null field in a fixed order. Each builder ends with the shared date/time row and returns a
 * fresh list on every call. Unknown JSON keys are ignored, and any field may be null.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.isEncartFraudeTransfer
import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOpsIdType
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOpsType
import fr.lantabex.pulsar.ui.widget.country.CountryEnum

/**
 * Jackson builds instances through this constructor; technicalType is only passed on to the base
 * class and is not kept as a property here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class IcgSensitiveOperationTransaction @JsonCreator constructor(
    @JsonProperty("type_Tech")
    technicalType: String?,
    @JsonProperty("ops_Type")
    val opsType: String?,
    @JsonProperty("ops_Id")
    val operationId: String?,
    @JsonProperty("ops_App")
    val applicationRequestingStrongAuthentication: String?,
    @JsonProperty("ops_Mt")
    val opsAmount: String?,
    @JsonProperty("ops_Cur")
    val opsCurrency: String?,
    @JsonProperty("ops_Iban")
    val opsIban: String?,
    @JsonProperty("ops_Bic")
    val opsBic: String?,
    @JsonProperty("ops_Nomben")
    val opsCreditorName: String?,
    @JsonProperty("ops_Nb")
    val numberOfOperations: String?,
    @JsonProperty("ops_Pays")
    val countryCode: String?,
    @JsonProperty("origine")
    val origin: String?,
    @JsonProperty("bpce_ID")
    val bpceId: String?,
    @JsonProperty("date_Heure")
    val dateTime: String?
) : IcgAuthenticationTransaction(technicalType) {

    /**
     * A missing ops_Type gives an empty list. Because the when in getTransactionDescription has no
     * else branch, the four types it names are the only values, so the else below is reached only
     * for OPS_ACCES.
     */
    override fun getTransactionDetails(): List<Pair<StringFactory, StringFactory>> {
        val typeTransactionDemande = opsType?.let {
            SecurPassOpsType.valueOf(it)
        } ?: return ArrayList()

        return when (typeTransactionDemande) {
            SecurPassOpsType.OPS_ACTIV_BENEF -> getDetailsForAddBeneficiary()
            SecurPassOpsType.OPS_VIRT_UNIT -> getDetailsForUnitTransfer()
            SecurPassOpsType.OPS_VIRT_GROUPE -> getDetailsForGroupedTransfer()
            else -> getDetailsForOtherOperations()
        }
    }

    /**
     * The when has no else branch, so it must cover every SecurPassOpsType value. The chosen
     * description set maps the current step to a string resource. A missing ops_Type gives empty
     * text rather than null.
     */
    override fun getTransactionDescription(operationStep: SecurPassContextStep): StringFactory {
        val description = opsType?.let {
            when (SecurPassOpsType.valueOf(it)) {
                // Only the nullness of ops_Iban decides here, so an empty IBAN string still
                // selects the with-IBAN descriptions.
                SecurPassOpsType.OPS_ACTIV_BENEF ->
                    if (opsIban != null) SecurPassAddCreditorWithIbanDescriptions
                    else SecurPassAddCreditorWithoutIbanDescriptions
                SecurPassOpsType.OPS_VIRT_UNIT -> SecurPassUnitTransferDescriptions
                SecurPassOpsType.OPS_VIRT_GROUPE -> SecurPassGroupedTransferDescriptions
                SecurPassOpsType.OPS_ACCES -> {
                    // Unknown or missing operation ids fall back to the generic access description
                    if (operationId.isNullOrEmpty()) {
                        SecurPassAccessDescriptions(SecurPassOpsIdType.OPS_GENERIQUE)
                    } else {
                        try {
                            SecurPassAccessDescriptions(SecurPassOpsIdType.valueOf(operationId))
                        } catch (e: IllegalArgumentException) {
                            SecurPassAccessDescriptions(SecurPassOpsIdType.OPS_GENERIQUE)
                        }
                    }
                }
            }
        }
        return description?.let { fromResources(it.getDescriptionStep(operationStep)) } ?: "".fromText()
    }

    /**
     * Rows come in this order: IBAN, creditor name, country name, date/time. Each row is skipped
     * when its field is null, so a payload holding only a date gives one row.
     */
    private fun getDetailsForAddBeneficiary(): List<Pair<StringFactory, StringFactory>> {
        val details = mutableListOf<Pair<StringFactory, StringFactory>>()
        opsIban?.let { details.add(fromResources(R.string.p0) to opsIban.fromText()) }
        opsCreditorName?.let { details.add(fromResources(R.string.r0) to opsCreditorName.fromText()) }
        countryCode?.let { details.add(fromResources(R.string.q0) to getCountryNameForCode(countryCode).fromText()) }
        formatDateTimeDetail(dateTime)?.let { details.add(it) }
        return details
    }

    private fun getDetailsForUnitTransfer(): List<Pair<StringFactory, StringFactory>> {
        val details = mutableListOf<Pair<StringFactory, StringFactory>>()
        // A blank amount such as "  " becomes null, so the formatter gets the same input as for a
        // missing amount; a null formatter result adds no amount row.
        val amountString = opsAmount?.takeIf { it.isNotBlank() }
        val amountCurrency = formatAmountWithCurrency(opsCurrency, amountString)
        amountCurrency?.let { details.add(fromResources(R.string.o3) to it.fromText()) }
        opsCreditorName?.let { details.add(fromResources(R.string.m3) to it.fromText()) }
        countryCode?.let { details.add(fromResources(R.string.n3) to getCountryNameForCode(it).fromText()) }
        formatDateTimeDetail(dateTime)?.let { details.add(it) }
        return details
    }

    /**
     * Same layout as the unit transfer, except that the number of operations replaces the creditor
     * name and is shown as received.
     */
    private fun getDetailsForGroupedTransfer(): List<Pair<StringFactory, StringFactory>> {
        val details = mutableListOf<Pair<StringFactory, StringFactory>>()
        val amountString = opsAmount?.takeIf { it.isNotBlank() }
        val amountCurrency = formatAmountWithCurrency(opsCurrency, amountString)
        amountCurrency?.let { details.add(fromResources(R.string.o3) to it.fromText()) }
        numberOfOperations?.let { details.add(fromResources(R.string.p3) to it.fromText()) }
        countryCode?.let { details.add(fromResources(R.string.n3) to getCountryNameForCode(countryCode).fromText()) }
        formatDateTimeDetail(dateTime)?.let { details.add(it) }
        return details
    }

    private fun getDetailsForOtherOperations(): List<Pair<StringFactory, StringFactory>> {
        val details = mutableListOf<Pair<StringFactory, StringFactory>>()

        // The origin row appears only for the REP_DRE operation id; for any other id the origin is
        // ignored even when present.
        if (operationId == SEPA_MAIL_OPERATION_ID) {
            origin?.let { details.add(fromResources(R.string.y3) to it.fromText()) }
        }
        // Only an empty string is dropped; a blank name such as " " still produces a row.
        applicationRequestingStrongAuthentication?.takeUnless { it.isEmpty() }?.let {
            details.add(fromResources(R.string.U) to it.fromText())
        }
        formatDateTimeDetail(dateTime)?.let { details.add(it) }

        return details
    }

    /**
     * Both messages are always the same resources, and only the flag varies. The flag is true only
     * when the configuration enables the transfer fraud insert and ops_Type is OPS_VIRT_UNIT. With
     * the setting off, or with a null type, it stays false.
     */
    override fun getFraudInfoBoxNeeded(pulsarConfiguration: PulsarConfiguration): FraudInsertUi {
        val generalMessage = fromResources(R.string.I0)
        val warningMessage = fromResources(R.string.K0)
        var notImprovedByFraud = false
        if (pulsarConfiguration.isEncartFraudeTransfer) {
            val transactionType = opsType?.let {
                SecurPassOpsType.valueOf(it)
            }
            notImprovedByFraud = transactionType === SecurPassOpsType.OPS_VIRT_UNIT
        }

        return FraudInsertUi(generalMessage, warningMessage, notImprovedByFraud)
    }

    /**
     * Turns the raw ops_Pays code into the display name used in the country rows of the
     * beneficiary and transfer details.
     */
    private fun getCountryNameForCode(countryCode: String): String {
        return CountryEnum.fromCode(countryCode).countryName
    }

    /**
     * Fixed functional type for this transaction kind; it does not depend on the JSON content.
     */
    override val functionalType: String get() = "OPS"

    companion object {
        /**
         * Compared with ops_Id using ==, so the match is exact and case-sensitive.
         */
        const val SEPA_MAIL_OPERATION_ID = "REP_DRE"
    }
}
