package fr.lantabex.pulsar.transfer.ui.payee

import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.TimeFormatter
import fr.lantabex.pulsar.sdk.utils.date.isNotMidnight
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import java.time.LocalDateTime

/**
 * UI model to display a payee
 *
 * @property name beneficery's name
 * @property iban beneficery's Iban / account number
 * @property shouldDisplayActivationDate whether the activation date of the beneficery should be displayed
 * @property activationDateLabel activation date notified to the user
 * @property bank bank label displayed
 * @property bankColorPrimaryRes primary bank's color
 * @property bankColorSecondaryRes secondary bank's color
 * @property isOwner is your account
 */
class PayeeUIModel(
    var name: String = "",
    var iban: String = "",
    val shouldDisplayActivationDate: Boolean = false,
    val activationDateTime: LocalDateTime? = null,
    val activationDateLabel: String = "",
    val activationTimeLabel: String = "",
    val bank: String = "",
    val bankColorPrimaryRes: Int = R.color.a,
    val bankColorSecondaryRes: Int = R.color.a,
    var isOwner: Boolean = false,
    var ownerEditionEnabled: Boolean = true,
    var country: IdType? = null
) {

    /**
     * Transform this UIModel to the normal payee item
     */
    fun toPayee(): Payee {
        // Only the IBAN, name, owner flag, activation date and country survive. The IBAN doubles
        // as id, bank, BIC and allowed transfer types come back empty, and the payee is always
        // external, so a fromPayee/toPayee round trip is lossy.
        return Payee(
            iban = iban,
            id = iban,
            name = name,
            bank = "",
            isOwner = isOwner,
            activationDateTime = activationDateTime,
            bic = "",
            countryCode = country?.code?.toUpperFrench(),
            isExternal = true,
            allowedTransferTypes = emptyList()
        )
    }

    /**
     * Compares all twelve properties. name, iban, isOwner, ownerEditionEnabled and country are
     * var, so changing one after the model is used as a hash key breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PayeeUIModel

        if (name != other.name) return false
        if (iban != other.iban) return false
        if (shouldDisplayActivationDate != other.shouldDisplayActivationDate) return false
        if (activationDateTime != other.activationDateTime) return false
        if (activationDateLabel != other.activationDateLabel) return false
        if (activationTimeLabel != other.activationTimeLabel) return false
        if (bank != other.bank) return false
        if (bankColorPrimaryRes != other.bankColorPrimaryRes) return false
        if (bankColorSecondaryRes != other.bankColorSecondaryRes) return false
        if (isOwner != other.isOwner) return false
        if (ownerEditionEnabled != other.ownerEditionEnabled) return false
        if (country != other.country) return false

        return true
    }

    /**
     * Must hash exactly the properties equals compares. Null activationDateTime or country
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + iban.hashCode()
        result = 31 * result + shouldDisplayActivationDate.hashCode()
        result = 31 * result + (activationDateTime?.hashCode() ?: 0)
        result = 31 * result + activationDateLabel.hashCode()
        result = 31 * result + activationTimeLabel.hashCode()
        result = 31 * result + bank.hashCode()
        result = 31 * result + bankColorPrimaryRes.hashCode()
        result = 31 * result + bankColorSecondaryRes.hashCode()
        result = 31 * result + isOwner.hashCode()
        result = 31 * result + ownerEditionEnabled.hashCode()
        result = 31 * result + (country?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "PayeeUIModel(name=$name, iban=$iban, shouldDisplayActivationDate=$shouldDisplayActivationDate, " +
                "activationDateTime=$activationDateTime, activationDateLabel=$activationDateLabel, activationTimeLabel=$activationTimeLabel, " +
                "bank=$bank, bankColorPrimaryRes=$bankColorPrimaryRes, bankColorSecondaryRes=$bankColorSecondaryRes, " +
                "isOwner=$isOwner, ownerEditionEnabled=$ownerEditionEnabled, country=$country)"
    }

    companion object {

        /**
         * Build a payee item UI model from a core payee item model
         * Handle display (date / time for example) and country transformation from code
         */
        fun fromPayee(
            payee: Payee,
            ownerEditionEnabled: Boolean? = null,
            defaultBankName: String
        ): PayeeUIModel {

            // Both labels stay empty when the payee has no activation date.
            var activationDateLabel = ""
            var activationTimeLabel = ""
            payee.activationDateTime?.let {
                activationDateLabel = it.format(DateFormatter.slashDate)
                // The time label is set only when isNotMidnight holds, so a midnight value shows
                // the date alone.
                if (it.isNotMidnight()) {
                    activationTimeLabel = it.format(TimeFormatter.hFormatter)
                }
            }

            // The BIC-derived bank always supplies the colours. Its label replaces payee.bank only
            // when payee.bank equals defaultBankName.
            val bankEnum = BankEnum.getBankFromBic(payee.bic)
            val countryEnum = payee.countryCode?.let { code -> CountryEnum.entries.firstOrNull { it.isoCode.equals(code, ignoreCase = true) } }

            // The name is upper-cased for display, and a null ownerEditionEnabled becomes true.
            // country is null when the code matches no CountryEnum.
            return PayeeUIModel(
                name = payee.name.toUpperFrench(),
                iban = payee.iban,
                shouldDisplayActivationDate = payee.activationDateTime != null,
                activationDateTime = payee.activationDateTime,
                activationDateLabel = activationDateLabel,
                activationTimeLabel = activationTimeLabel,
                bank = if (payee.bank == defaultBankName) bankEnum.label else payee.bank,
                bankColorPrimaryRes = bankEnum.colorPrimary,
                bankColorSecondaryRes = bankEnum.colorSecondary,
                isOwner = payee.isOwner,
                ownerEditionEnabled = ownerEditionEnabled.orTrue(),
                country = countryEnum?.let { IdType(it.code, it.countryName) }
            )
        }
    }
}
