/*
 * Base type for authentication requests that arrive as JSON. Jackson picks the concrete subclass
 * from the type_Fonct property. Each subclass supplies a step description and a list of
 * label/value detail rows. From these, the base class builds the confirmation, success, denied and
 * expired screen data. The base class also holds shared helpers that format amounts, card numbers
 * and dates into display strings.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import androidx.annotation.DrawableRes

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.ObjectMapper

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatEnglishTime
import fr.lantabex.pulsar.sdk.utils.date.formatHourH
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.ui.model.SecurPassContextStep
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData

import java.io.IOException
import java.time.LocalDateTime
import java.util.Currency

import timber.log.Timber

/**
 * Both PISP and AISP map to IcgTransactionPisp.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes(
    JsonSubTypes.Type(value = IcgGenericTransaction::class, name = IcgAuthenticationTransaction.GENE),
    JsonSubTypes.Type(value = IcgSignatureTransaction::class, name = IcgAuthenticationTransaction.CONTELEC),
    JsonSubTypes.Type(value = Icg3DSTransaction::class, name = IcgAuthenticationTransaction.OPERATION_3DS),
    JsonSubTypes.Type(value = IcgSensitiveOperationTransaction::class, name = IcgAuthenticationTransaction.OPS),
    JsonSubTypes.Type(value = IcgTransactionPisp::class, name = IcgAuthenticationTransaction.PISP),
    JsonSubTypes.Type(value = IcgTransactionPisp::class, name = IcgAuthenticationTransaction.AISP)
)
/**
 * The subtype name is read from the type_Fonct field in the same JSON object.
 */
@JsonTypeInfo(
    include = JsonTypeInfo.As.PROPERTY,
    use = JsonTypeInfo.Id.NAME,
    property = "type_Fonct",
)
abstract class IcgAuthenticationTransaction(val technicalType: String?) {
    companion object {
        const val GENE = "GENE"
        const val CONTELEC = "CONTELEC"
        const val OPERATION_3DS = "3DS"
        const val OPS = "OPS"
        const val PISP = "PISP"
        const val AISP = "AISP"

        const val TRANSACTION_TYPE_OUT_BAND = "out-band"
        const val TRANSACTION_TYPE_IN_BAND = "in-band"

        /**
         * Returns null instead of throwing when the JSON can't be parsed or mapped. Jackson's
         * parse and mapping errors are IOExceptions. Only the message length is logged, never its
         * contents.
         */
        fun importFromJson(description: String): IcgAuthenticationTransaction? {
            Timber.i("[SP Transaction ICG] received, length ${description.length}".addLogPrefix())
            val mapper = ObjectMapper()
            return try {
                mapper.readValue(description, IcgAuthenticationTransaction::class.java)
            } catch (e: IOException) {
                Timber.e("Fail to parse message with error ${e.javaClass.simpleName}".addLogPrefix())
                null
            }
        }
    }

    /**
     * Holds a drawable resource id, or null when no illustration is set. The value is passed
     * through getContext.
     */
    @get:DrawableRes
    open val illustration: Int? = null

    @get:JsonProperty("type_tech")
    abstract val functionalType: String?

    protected abstract fun getTransactionDescription(operationStep: SecurPassContextStep): StringFactory

    protected abstract fun getTransactionDetails(): List<Pair<StringFactory, StringFactory>>

    /**
     * Builds the data for the pending state. Only this state carries the button labels, the fraud
     * box and the illustration.
     */
    open fun getContext(
        pulsarConfiguration: PulsarConfiguration
    ): SecurPassOperationUiData {
        return SecurPassOperationUiData(
            getTransactionDescription(SecurPassContextStep.TO_CONFIRM),
            getTransactionDetails(),
            firstButtonLabel,
            secondButtonLabel,
            getFraudInfoBoxNeeded(pulsarConfiguration),
            illustration,
        )
    }

    /**
     * By default the fraud box is hidden and has empty text. Subclasses override this to show
     * their own box.
     */
    open fun getFraudInfoBoxNeeded(
        pulsarConfiguration: PulsarConfiguration
    ): FraudInsertUi = FraudInsertUi(empty(), empty(), false)

    open val firstButtonLabel = R.string.k.fromResources()
    open val secondButtonLabel = R.string.i.fromResources()

    /**
     * This and the two getters below rebuild their data on every read. Each one uses the
     * two-argument constructor, with the step description and the current details.
     */
    open val validationSuccess: SecurPassOperationUiData
        get() = SecurPassOperationUiData(
            getTransactionDescription(SecurPassContextStep.CONFIRMED),
            getTransactionDetails()
        )

    open val transactionDenied: SecurPassOperationUiData
        get() = SecurPassOperationUiData(
            getTransactionDescription(SecurPassContextStep.DENIED),
            getTransactionDetails()
        )

    open val expired: SecurPassOperationUiData
        get() = SecurPassOperationUiData(
            getTransactionDescription(SecurPassContextStep.EXPIRED),
            getTransactionDetails()
        )

    /**
     * If the first format fails for any reason, the second format is tried. If that also fails,
     * the exception reaches formatDateTimeDetail, which catches it.
     */
    private fun getLocalDateTimeFromTransaction(transactionDate: String): LocalDateTime {
        return try {
            LocalDateTime.from(DateFormatter.dashDateTime.parse(transactionDate))
        } catch (e: Exception) {
            Timber.i("Error while getting date, other attempt with 2nd format".addLogPrefix())
            LocalDateTime.from(DateFormatter.cestDateString.parse(transactionDate))
        }
    }

    /**
     * Joins the prefix, the date text, the separator and the hour text, separated by spaces, with
     * "Le" and "à" as the defaults.
     */
    private fun LocalDateTime.formatDateTime(
        prefix: String = "Le",
        separator: String = "à"
    ): String {
        return "$prefix ${this.formatEnglishTime()} $separator ${this.formatHourH()}"
    }

    /**
     * Returns null when Amount.fromStringOrNull gives null. If that call throws
     * NumberFormatException, it falls back to the raw amount followed by the currency's symbol.
     * The fallback still returns null when the amount is null.
     */
    fun formatAmountWithCurrency(currency: String?, amount: String?): String? {
        return try {
            Amount.fromStringOrNull(amount, currency)?.formatted()
        } catch (e: NumberFormatException) {
            // With no currency the symbol is an empty string, so a trailing space remains after
            // the amount.
            val currencySymbol = currency?.let { Currency.getInstance(it).symbol } ?: ""
            amount?.let { "$amount $currencySymbol" }
        }
    }

    /**
     * For example, "1234xxxx5678" becomes "1234••••". Strings shorter than eight characters are
     * kept whole.
     */
    protected fun String.formatCardNumberWithBulletAndSpaces(): String {
        return this.take(8).replace('x', '•', ignoreCase = true)
    }

    /**
     * Returns null for a null date or a date that fails both parse formats. The error is logged
     * and the detail row is not shown.
     */
    protected fun formatDateTimeDetail(dateTime: String?): Pair<StringFactory, StringFactory>? {
        if (dateTime != null) {
            try {
                return Pair(
                    R.string.u0.fromResources(),
                    getLocalDateTimeFromTransaction(dateTime).formatDateTime()
                        .fromText()
                )
            } catch (e: Exception) {
                Timber.e(e, "Error while getting date, no date to display".addLogPrefix())
            }
        }
        return null
    }
}
