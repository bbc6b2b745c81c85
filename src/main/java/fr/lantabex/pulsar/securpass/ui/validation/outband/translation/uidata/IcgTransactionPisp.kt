/*
 * Models a PISP authentication transaction that Jackson reads from JSON, and turns it into UI
 * text. The constructor maps the JSON keys onto properties and passes the technical type up to
 * IcgAuthenticationTransaction. getTransactionDescription picks a status sentence for each
 * confirmation step, and getTransactionDetails builds the label/value rows for the transaction.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and the getter annotations
 * make serialization write the same keys back.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class IcgTransactionPisp @JsonCreator constructor(
    @JsonProperty("type_Tech") technicalType: String?,
    @JsonProperty("type_Carte") @get:JsonProperty("type_Carte") val cardType: String?,
    @JsonProperty("num_Carte") @get:JsonProperty("num_Carte") val cardNumber: String?,
    @JsonProperty("montant") @get:JsonProperty("montant") val amount: String?,
    @JsonProperty("devise") @get:JsonProperty("devise") val currency: String?,
    @JsonProperty("commercant") @get:JsonProperty("commercant") val merchant: String?,
    @JsonProperty("pays") @get:JsonProperty("pays") val country: String?,
    @JsonProperty("date_Heure") @get:JsonProperty("date_Heure") val dateTime: String?
) : IcgAuthenticationTransaction(technicalType) {
    /**
     * Constant whatever the payload holds, unlike technicalType, which comes from the JSON.
     */
    override val functionalType: String get() {
        return "PISP"
    }

    override fun getTransactionDescription(operationStep: SecurPassContextStep): StringFactory {
        return when (operationStep) {
            SecurPassContextStep.TO_CONFIRM -> fromResources(R.string.J3)
            SecurPassContextStep.DENIED -> fromResources(R.string.K3)
            SecurPassContextStep.CONFIRMED -> fromResources(R.string.I3)
            SecurPassContextStep.EXPIRED -> fromResources(R.string.L3)
        }
    }

    /**
     * Rows are added only for values that are present, in the order amount, merchant, date, so the
     * list is empty when all three are missing.
     */
    override fun getTransactionDetails(): List<Pair<StringFactory, StringFactory>> {
        val optionalDetails = mutableListOf<Pair<StringFactory, StringFactory>>()

        // A blank amount becomes null before formatting, so it counts as missing, and the row is
        // added only if the formatter returns non-null.
        formatAmountWithCurrency(currency, amount?.takeIf { it.isNotBlank() })?.let {
            optionalDetails += fromResources(R.string.G3) to fromText(it)
        }
        // Unlike the amount, a blank merchant string still produces a row.
        merchant?.let {
            optionalDetails += fromResources(R.string.H3) to fromText(it)
        }
        // The formatter returns a whole label/value pair, or null to omit the row.
        formatDateTimeDetail(dateTime)?.let { optionalDetails += it }

        return optionalDetails
    }
}
