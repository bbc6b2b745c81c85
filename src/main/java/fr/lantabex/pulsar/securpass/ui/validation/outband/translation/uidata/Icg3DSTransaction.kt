/*
 * Represents a 3DS card-payment request read from JSON and turns its fields into strings for the
 * confirmation screen. One check, isAddCard, decides the variant: when the message category is
 * "02" and the authentication type is "04", every label, the step description and the fraud box
 * use add-card resources, and the amount row is dropped. Otherwise the 3DS resources are used. The
 * base class calls the overridden description and details methods to build each screen state.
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
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.isEncartFraude3ds
import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep

/**
 * Fields missing from the JSON stay null, and unknown fields are ignored. The type_Tech value is
 * passed to the base class rather than stored here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Icg3DSTransaction @JsonCreator constructor(
    @JsonProperty("type_Tech") technicalType: String?,
    @param:JsonProperty("type_Carte") @get:JsonProperty("type_Carte") val cardType: String?,
    @param:JsonProperty("num_Carte") @get:JsonProperty("num_Carte") val cardNumber: String?,
    @param:JsonProperty("montant") @get:JsonProperty("montant") val amount3ds: String?,
    @param:JsonProperty("devise") @get:JsonProperty("devise") val currency3ds: String?,
    @param:JsonProperty("commercant") @get:JsonProperty("commercant") val merchant3ds: String?,
    @param:JsonProperty("pays") @get:JsonProperty("pays") val country3ds: String?,
    @param:JsonProperty("date_Heure") @get:JsonProperty("date_Heure") val dateTime3ds: String?,
    @param:JsonProperty("categ_message") @get:JsonProperty("categ_message") val messageCategory: String?,
    @param:JsonProperty("type_Authent") @get:JsonProperty("type_Authent") val authenticationType: String?,
) : IcgAuthenticationTransaction(technicalType) {

    /**
     * The title and text follow the add-card or 3DS choice. The box is shown only when the
     * configuration flag isEncartFraude3ds is set.
     */
    override fun getFraudInfoBoxNeeded(pulsarConfiguration: PulsarConfiguration) = FraudInsertUi(
        title = getActualDescription(R.string.I0.fromResources(), R.string.F0.fromResources()),
        description = getActualDescription(R.string.J0.fromResources(), R.string.G0.fromResources()),
        displayFraudInfoBox = pulsarConfiguration.isEncartFraude3ds,
    )

    /**
     * Both labels are computed once, at construction, from the constructor properties. They do not
     * change afterwards.
     */
    override val firstButtonLabel =
        getActualDescription(R.string.y4.fromResources(), R.string.t4.fromResources())
    override val secondButtonLabel =
        getActualDescription(R.string.A4.fromResources(), R.string.v4.fromResources())

    /**
     * "3DS" is also the type_Fonct name that the base class maps to this subtype.
     */
    override val functionalType: String = OPERATION_3DS

    /**
     * The value is recomputed on each read: THREE_DS_ADD_CARD when isAddCard holds, else THREE_DS.
     */
    val securPassCustomTags: SecurPassCustomTags.Origin
        get() {
            return if (isAddCard()) SecurPassCustomTags.Origin.THREE_DS_ADD_CARD else SecurPassCustomTags.Origin.THREE_DS
        }

    /**
     * The when covers all four steps, so no else branch is needed. If a step is added to
     * SecurPassContextStep, this method must handle it too.
     */
    override fun getTransactionDescription(operationStep: SecurPassContextStep): StringFactory {
        return when (operationStep) {
            SecurPassContextStep.TO_CONFIRM -> getActualDescription(
                R.string.A.fromResources(),
                R.string.w.fromResources()
            )

            SecurPassContextStep.DENIED -> getActualDescription(
                R.string.B.fromResources(),
                R.string.x.fromResources()
            )

            SecurPassContextStep.CONFIRMED -> getActualDescription(
                R.string.z.fromResources(),
                R.string.v.fromResources()
            )

            // The expired text takes the merchant as a format argument, and an empty string is
            // passed when the merchant is absent.
            SecurPassContextStep.EXPIRED -> getActualDescription(
                R.string.C.fromResources(),
                R.string.y.fromResources(merchant3ds ?: "")
            )
        }
    }

    /**
     * Rows are added in a fixed order: amount, merchant, masked card, date. Any source field that
     * is null is skipped, so the list can be empty.
     */
    override fun getTransactionDetails(): List<Pair<StringFactory, StringFactory>> {
        val details = mutableListOf<Pair<StringFactory, StringFactory>>()

        // categ_message "02" and type_Authent "04" should not display the amount
        if (!isAddCard()) {
            // A blank amount is turned into null before formatting, so "  " produces no row, just
            // as a missing amount does.
            formatAmountWithCurrency(currency3ds, amount3ds?.takeIf { it.isNotBlank() })?.let {
                details.add(
                    Pair(R.string.w4.fromResources(), it.fromText())
                )
            }
        }

        merchant3ds?.let {
            details.add(
                Pair(
                    getActualDescription(R.string.x4.fromResources(), R.string.s4.fromResources()),
                    it.fromText()
                )
            )
        }
        // Only the first eight characters of the card number are shown, with x and X replaced by
        // bullets.
        cardNumber?.let {
            details.add(
                Pair(
                    getActualDescription(R.string.z4.fromResources(), R.string.u4.fromResources()),
                    it.formatCardNumberWithBulletAndSpaces().fromText()
                )
            )
        }
        // If the date can't be parsed in either format, this returns null and the date row is left
        // out.
        formatDateTimeDetail(dateTime3ds)?.let {
            details.add(it)
        }

        return details
    }

    /**
     * Both codes must match. For example, "02" with "01" is treated as a normal 3DS payment.
     */
    private fun isAddCard(): Boolean = messageCategory == "02" && authenticationType == "04"

    /**
     * Picks between the two variants. The 3DS resource comes first in the arguments, and the
     * add-card resource second.
     */
    private fun getActualDescription(res3ds: StringFactory, resAddCard: StringFactory): StringFactory =
        if (isAddCard()) resAddCard else res3ds
}
