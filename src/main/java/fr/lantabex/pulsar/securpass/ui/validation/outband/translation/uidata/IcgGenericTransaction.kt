/*
 * Turns a generic transaction read from JSON into the texts shown on the validation screens. The
 * bpceId field drives almost every choice: the illustration, the button labels, the fraud insert,
 * the four step descriptions and the extra detail rows. When bpceId matches none of its cases,
 * each of these falls back to the superclass or to a generic text. Descriptions are built as a
 * Quadruple, read in the order to confirm, confirmed, denied, expired. getTransactionDetails
 * returns ordered label/value pairs, which the expired view also reuses.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.tuples.Quadruple
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.isEncartFraudeTransfer
import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData

@JsonIgnoreProperties(ignoreUnknown = true)
internal class IcgGenericTransaction @JsonCreator constructor(
    @JsonProperty("type_Tech") technicalType: String?,
    @JsonProperty("gene_L1") @get:JsonProperty("gene_L1") val line1: String?,
    @JsonProperty("gene_L2") @get:JsonProperty("gene_L2") val line2: String?,
    @JsonProperty("gene_L3") @get:JsonProperty("gene_L3") val line3: String?,
    @JsonProperty("gene_L4") @get:JsonProperty("gene_L4") val line4: String?,
    @JsonProperty("gene_L5") @get:JsonProperty("gene_L5") val line5: String?,
    @JsonProperty("origine") @get:JsonProperty("origine") val origin: String?,
    @JsonProperty("bpce_ID") @get:JsonProperty("bpce_ID") val bpceId: String?,
    @JsonProperty("date_Heure") @get:JsonProperty("date_Heure") val dateTime: String?
) : IcgAuthenticationTransaction(technicalType) {

    /**
     * This value is fixed, whatever technicalType was received.
     */
    override val functionalType: String
        get() = "GENE"

    /**
     * Only CLIENT_IDENTITY_VERIFY gets its own drawable; a null or other bpceId keeps the
     * inherited illustration.
     */
    override val illustration: Int?
        get() = when (bpceId) {
            CLIENT_IDENTITY_VERIFY -> R.drawable.g
            else -> super.illustration
        }

    /**
     * The three mandate ids share one label. Any id not listed, including a null bpceId, keeps the
     * superclass label.
     */
    override val firstButtonLabel: StringFactory
        get() = when (bpceId) {
            CONSENT_MANDATE_BPCE_ID,
            DECLARE_NEW_MANDATE_BPCE_ID,
            REVOKE_MANDATE_BPCE_ID -> R.string.z1.fromResources()
            CLIENT_IDENTITY_VERIFY -> R.string.v1.fromResources()
            LOGIN_BPCE_ID -> R.string.x1.fromResources()
            else -> super.firstButtonLabel
        }
    override val secondButtonLabel: StringFactory
        get() = when (bpceId) {
            CONSENT_MANDATE_BPCE_ID,
            DECLARE_NEW_MANDATE_BPCE_ID,
            REVOKE_MANDATE_BPCE_ID -> R.string.A1.fromResources()
            CLIENT_IDENTITY_VERIFY -> R.string.w1.fromResources()
            LOGIN_BPCE_ID -> R.string.y1.fromResources()
            else -> super.secondButtonLabel
        }

    /**
     * Pairs the k1 title with the same rows getTransactionDetails builds, so a change to the
     * detail rows also changes this view.
     */
    override val expired: SecurPassOperationUiData
        get() = SecurPassOperationUiData(
            R.string.k1.fromResources(),
            getTransactionDetails()
        )

    /**
     * Only DONATION_BPCE_ID and WERO_TRANSFER_BPCE_ID get a message, and their display flag comes
     * from the configuration. Every other id gets an empty message and false. The I0 title is set
     * in all cases.
     */
    override fun getFraudInfoBoxNeeded(pulsarConfiguration: PulsarConfiguration): FraudInsertUi {
        val (message, fraudInsert) = when (bpceId) {
            DONATION_BPCE_ID -> R.string.H0.fromResources() to pulsarConfiguration.isEncartFraudeTransfer
            WERO_TRANSFER_BPCE_ID -> R.string.L0.fromResources() to pulsarConfiguration.isEncartFraudeTransfer
            else -> empty() to false
        }

        return FraudInsertUi(R.string.I0.fromResources(), message, fraudInsert)
    }

    private fun buildGenericDescription(): StringFactory {
        val builder = StringBuilder()
        line1?.let { builder.append(it).append('\n') }
        line2?.let { builder.append(it).append('\n') }
        line3?.let { builder.append(it).append('\n') }
        line4?.let { builder.append(it).append('\n') }
        line5?.let { builder.append(it) }
        return builder.toString().fromText()
    }

    private fun fillDescriptionWithSameValue(value: StringFactory) =
        Quadruple(value, value, value, value)

    /**
     * Returns null for ids not listed here, such as LOGIN_BPCE_ID. getTransactionDescription then
     * falls back to the generic description.
     */
    private fun specificDescription(bpceId: String) =
        when (bpceId) {
            CONSENT_MANDATE_BPCE_ID,
            DECLARE_NEW_MANDATE_BPCE_ID,
            REVOKE_MANDATE_BPCE_ID,
            BANK_CONNECT_BPCE_ID,
            PHONE_NUMBER_BPCE_ID,
            MAIL_BPCE_ID,
            CLIENT_IDENTITY_VERIFY -> {
                // All four steps show line1 followed by a newline. A null line1 leaves just "\n".
                fillDescriptionWithSameValue(
                    "${line1 ?: ""}\n".fromText()
                )
            }
            PIN_CODE_VISUALISATION -> {
                // Shows line1 when present, otherwise the B1 resource, the same for every step.
                fillDescriptionWithSameValue(
                    line1?.fromText() ?: R.string.B1.fromResources()
                )
            }
            // Only the to-confirm text comes from line1; the confirmed, denied and expired texts
            // are fixed resources. The Wero, creditor-list, enrolment and GDU cases below follow
            // the same pattern.
            DONATION_BPCE_ID -> {
                Quadruple(
                    "${line1 ?: ""}\n".fromText(),
                    R.string.h1.fromResources(),
                    R.string.i1.fromResources(),
                    R.string.j1.fromResources()
                )
            }
            WERO_TRANSFER_BPCE_ID -> {
                Quadruple(
                    "${line1 ?: ""}\n".fromText(),
                    R.string.P1.fromResources(),
                    R.string.Q1.fromResources(),
                    R.string.R1.fromResources()
                )
            }
            GLOBAL_CREDITOR_LIST_BPCE_ID -> {
                Quadruple(
                    "${line1 ?: ""}\n".fromText(),
                    R.string.q1.fromResources(),
                    R.string.r1.fromResources(),
                    R.string.s1.fromResources()
                )
            }
            WERO_ENROLMENT_BPCE_ID -> {
                Quadruple(
                    "${line1 ?: ""}\n".fromText(),
                    R.string.K1.fromResources(),
                    R.string.L1.fromResources(),
                    R.string.M1.fromResources()
                )
            }
            VALIDATION_GDU_BPCE_ID -> {
                Quadruple(
                    "${line1 ?: ""}\n".fromText(),
                    R.string.m1.fromResources(),
                    R.string.n1.fromResources(),
                    R.string.o1.fromResources()
                )
            }
            else -> null
        }

    /**
     * Quelle que soit la description, il y a des lignes particulières à ajouter
     */
    private fun addBpceIdDetails(bpceId: String, list: MutableList<Pair<StringFactory, StringFactory>>) {
        // An id with no branch here, such as PIN_CODE_VISUALISATION, adds no row.
        when (bpceId) {
            LOGIN_BPCE_ID -> {
                // The row is added only when origin is non-null. The match on "mobile" is exact
                // and case-sensitive, so "Mobile" gets J2.
                origin?.run { list.add(R.string.K2.fromResources() to when(origin) {
                    MOBILE_ORIGIN -> R.string.L2.fromResources()
                    else -> R.string.J2.fromResources()
                }) }
            }
            MAIL_BPCE_ID -> {
                // On retire le texte "Email : " pour afficher plus joliment l'@ mail seul.
                removeTextTransaction(line2)?.run { list.add(R.string.u1.fromResources() to this.fromText()) }
            }
            PHONE_NUMBER_BPCE_ID -> {
                // On retire le texte "Téléphone mobile" et, si le numéro est français, le préfixe international
                removeTextTransaction(line2)?.run {
                    // The reformatting runs only when the stripped text starts with "+33". For
                    // example, "+33612345678" becomes "06 12 34 56 78"; other numbers are shown
                    // unchanged.
                    val phoneNumber = if (startsWith(FRANCE_COUNTRY_CALLING_CODE)) removeCountryCallingCodeTextTransaction(this)
                        else this
                    phoneNumber?.run { list.add(R.string.C1.fromResources() to this.fromText()) }
                }
            }
            BANK_CONNECT_BPCE_ID -> {
                // line2 is added even when empty, while line3 needs non-empty text.
                line2?.run { list.add(R.string.t1.fromResources() to this.fromText()) }
                line3?.run {
                    if (isNotEmpty()) {
                        list.add(R.string.l1.fromResources() to this.fromText())
                    }
                }
            }
            CONSENT_MANDATE_BPCE_ID -> {
                line2?.run { list.add(R.string.d1.fromResources() to removeExtraMandatePrefixes(this).fromText()) }
                line3?.run { list.add(R.string.D1.fromResources() to removeExtraMandatePrefixes(this).fromText()) }
                line4?.run { list.add(R.string.e1.fromResources() to removeExtraMandatePrefixes(this).fromText()) }
            }
            GLOBAL_CREDITOR_LIST_BPCE_ID -> {
                line2?.run { list.add(R.string.p1.fromResources() to this.fromText()) }
            }
            DECLARE_NEW_MANDATE_BPCE_ID,
            REVOKE_MANDATE_BPCE_ID -> {
                line2?.run { list.add(R.string.d1.fromResources() to removeExtraMandatePrefixes(this).fromText()) }
                line3?.run { list.add(R.string.D1.fromResources() to removeExtraMandatePrefixes(this).fromText()) }
                line4?.run { list.add(R.string.e1.fromResources() to removeExtraMandatePrefixes(this).fromText()) }
            }
            CLIENT_IDENTITY_VERIFY -> {
                line2?.run { list.add(R.string.c1.fromResources() to this.fromText()) }
            }
            VALIDATION_GDU_BPCE_ID -> {
                line2?.run { list.add(R.string.I1.fromResources() to this.fromText()) }
            }
            DONATION_BPCE_ID -> {
                line2?.run { list.add(R.string.f1.fromResources() to this.fromText()) }
                line3?.run { list.add(R.string.g1.fromResources() to this.fromText()) }
            }
            WERO_TRANSFER_BPCE_ID -> {
                line2?.run { list.add(R.string.N1.fromResources() to this.fromText()) }
                line3?.run { list.add(R.string.O1.fromResources() to this.fromText()) }
            }
            WERO_ENROLMENT_BPCE_ID -> {
                line2?.run { list.add(R.string.J1.fromResources() to this.fromText()) }
            }
        }
    }

    override fun getTransactionDescription(operationStep: SecurPassContextStep): StringFactory {
        // A non-null bpceId with no specific description also lands on the generic text built from
        // all five lines.
        val (toConfirm, confirmed, denied, expired) = bpceId?.run { specificDescription(this) } ?: line1.run {
            fillDescriptionWithSameValue(buildGenericDescription())
        }

        // The when covers every SecurPassContextStep, so each step maps to exactly one of the four
        // texts.
        return when (operationStep) {
            SecurPassContextStep.TO_CONFIRM -> toConfirm
            SecurPassContextStep.CONFIRMED -> confirmed
            SecurPassContextStep.DENIED -> denied
            SecurPassContextStep.EXPIRED -> expired
        }
    }

    override fun getTransactionDetails(): List<Pair<StringFactory, StringFactory>> {
        val details = mutableListOf<Pair<StringFactory, StringFactory>>()

        // Rows specific to bpceId come first, and the date row, when any, is appended last.
        bpceId?.run { addBpceIdDetails(this, details) }

        // A null bpceId or an unlisted one gets no date row. A null result from
        // formatDateTimeDetail adds nothing.
        if (knownGenericTransactions.contains(bpceId)) {
            formatDateTimeDetail(dateTime)?.let { details.add(it) }
        }

        return details
    }

    /**
     * Each prefix is removed only at the very start, one after another in this order.
     * "ops_creditor : ops_rum : X" becomes "X", but "ops_rum : ops_creditor : X" keeps
     * "ops_creditor : X".
     */
    private fun removeExtraMandatePrefixes(description: String): String {
        return description
            .removePrefix("ops_creditor : ")
            .removePrefix("ops_rum : ")
            .removePrefix("ops_iban : ")
    }

    /**
     * replace removes every occurrence, not just a leading one. A null input gives null.
     */
    private fun removeTextTransaction(text: String?) = text
        ?.replace(TEXT_TO_REMOVE_PHONE, "")
        ?.replace(TEXT_TO_REMOVE_MAIL, "")

    /**
     * chunked(2) splits into pairs from the left, so an odd length leaves a final single
     * character, as in "+33 1234" turning into "0 12 34".
     */
    private fun removeCountryCallingCodeTextTransaction(text: String?) = text
        ?.replace(FRANCE_COUNTRY_CALLING_CODE, "0")
        ?.chunked(2)
        ?.joinToString(" ")
}

/**
 * Bpce ids for which the date and time detail is shown
 */
private val knownGenericTransactions = listOf(
    BANK_CONNECT_BPCE_ID,
    CONSENT_MANDATE_BPCE_ID,
    DECLARE_NEW_MANDATE_BPCE_ID,
    REVOKE_MANDATE_BPCE_ID,
    LOGIN_BPCE_ID,
    PHONE_NUMBER_BPCE_ID,
    MAIL_BPCE_ID,
    CLIENT_IDENTITY_VERIFY,
    PIN_CODE_VISUALISATION,
    DONATION_BPCE_ID,
    WERO_TRANSFER_BPCE_ID,
    GLOBAL_CREDITOR_LIST_BPCE_ID,
    WERO_ENROLMENT_BPCE_ID,
    VALIDATION_GDU_BPCE_ID
)

/**
 * Matching is exact, including the trailing space and accents, so any variation in the incoming
 * text leaves it in place.
 */
private const val TEXT_TO_REMOVE_PHONE = "Téléphone mobile : "
private const val TEXT_TO_REMOVE_MAIL = "Email : "
private const val MOBILE_ORIGIN = "mobile"
/**
 * bpceId is compared as a string, so only these exact spellings match; "012" would not match "12".
 */
private const val LOGIN_BPCE_ID = "12"
private const val PHONE_NUMBER_BPCE_ID = "15"
private const val MAIL_BPCE_ID = "2"
/**
 * The same value is used for the startsWith test and for the replacement with "0".
 */
private const val FRANCE_COUNTRY_CALLING_CODE = "+33"
private const val PIN_CODE_VISUALISATION = "16"
private const val BANK_CONNECT_BPCE_ID = "29"
private const val CONSENT_MANDATE_BPCE_ID = "30"
private const val DECLARE_NEW_MANDATE_BPCE_ID = "31"
private const val REVOKE_MANDATE_BPCE_ID = "32"
private const val VALIDATION_GDU_BPCE_ID = "39"
private const val CLIENT_IDENTITY_VERIFY = "82"
private const val DONATION_BPCE_ID = "94"
private const val WERO_TRANSFER_BPCE_ID = "95"
private const val GLOBAL_CREDITOR_LIST_BPCE_ID = "96"
private const val WERO_ENROLMENT_BPCE_ID = "97"
