/*
 * Derives display values for a withdrawal token: the validity-unit symbol, the currency symbol,
 * the expiry date-time and the number of validity days. Expiry is the start timestamp, parsed with
 * the ISO nano formatter, plus the validity amount in the unit named by the code. Remaining days
 * are counted between the token's start date and its expiry date, so the result does not depend on
 * the current time.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import java.time.LocalDateTime
import java.time.Period
import java.time.temporal.ChronoUnit

object SmartWithdrawalTokenHelper {

    fun getTimeUnitSymbol(token: SmartWithdrawalTokenModel): String {
        // fromCode turns unknown or null codes into HOUR, so such tokens display "h".
        val timeUnit = SmartWithdrawalTimeUnitTokenEnum.fromCode(token.dureeValiditeJetonCode)
        return when (timeUnit) {
            SmartWithdrawalTimeUnitTokenEnum.YEAR -> SmartWithdrawalTimeUnitTokenEnum.YEAR.symbol
            SmartWithdrawalTimeUnitTokenEnum.MONTH -> SmartWithdrawalTimeUnitTokenEnum.MONTH.symbol
            SmartWithdrawalTimeUnitTokenEnum.DAY -> SmartWithdrawalTimeUnitTokenEnum.DAY.symbol
            SmartWithdrawalTimeUnitTokenEnum.HOUR -> SmartWithdrawalTimeUnitTokenEnum.HOUR.symbol
            SmartWithdrawalTimeUnitTokenEnum.MINUTE -> SmartWithdrawalTimeUnitTokenEnum.MINUTE.symbol
            SmartWithdrawalTimeUnitTokenEnum.SECOND -> SmartWithdrawalTimeUnitTokenEnum.SECOND.symbol
        }
    }

    fun getCurrencySymbol(token: SmartWithdrawalTokenModel): String {
        // The currency is looked up from the code held in montantRetraitLabel.
        val currency = CurrencySymbol.findByCode(token.montantRetraitLabel)
        return when (currency) {
            CurrencySymbol.EUROS -> CurrencySymbol.EUROS.symbol
            CurrencySymbol.DOLLARS -> CurrencySymbol.DOLLARS.symbol
            CurrencySymbol.POUND_STERLING -> CurrencySymbol.POUND_STERLING.symbol
        }
    }

    fun computeExpiryDateTime(token: SmartWithdrawalTokenModel): LocalDateTime? {
        val time: LocalDateTime? = LocalDateTime.parse(token.dateDebutValiditeJeton, DateFormatter.isoNanoDateTime)
        val timeUnit = SmartWithdrawalTimeUnitTokenEnum.fromCode(token.dureeValiditeJetonCode)
        // A missing validity amount adds nothing, so the expiry equals the start time.
        val parseLong: Long = token.dureeValiditeJetonValue?.toLong() ?: 0
        // For example, an amount of 3 with code "MOIS" adds three months, while an unrecognised
        // code adds three hours.
        return when (timeUnit) {
            SmartWithdrawalTimeUnitTokenEnum.YEAR -> time?.plusYears(parseLong)
            SmartWithdrawalTimeUnitTokenEnum.MONTH -> time?.plusMonths(parseLong)
            SmartWithdrawalTimeUnitTokenEnum.DAY -> time?.plusDays(parseLong)
            SmartWithdrawalTimeUnitTokenEnum.HOUR -> time?.plusHours(parseLong)
            SmartWithdrawalTimeUnitTokenEnum.MINUTE -> time?.plusMinutes(parseLong)
            SmartWithdrawalTimeUnitTokenEnum.SECOND -> time?.plusSeconds(parseLong)
        }
    }

    /**
     * A null token yields null.
     */
    fun computeRemainingDays(token: SmartWithdrawalTokenModel?): Int? {
        return token?.let {
            val time: LocalDateTime? = LocalDateTime.parse(it.dateDebutValiditeJeton, DateFormatter.isoNanoDateTime)
            val date1 = time?.toLocalDate()
            val date2 = computeExpiryDateTime(it)?.toLocalDate()
            // Only calendar dates are compared, not times. A token starting at 02:00 with 23
            // "HEUR" expires at 01:00 the next day and counts as 1 day. A token starting at 00:00
            // with 47 "HEUR" expires at 23:00 the following day and also counts as 1 day.
            ChronoUnit.DAYS.between(date1, date2).toInt()
        }
    }
}
