/*
 * Advances a date by one period, comparing a periodicity code string with each
 * TransferPeriodicityEnum code in turn. The file-level JvmName fixes the name of the Java class
 * that holds this top-level function.
 */
@file:JvmName("TransferPeriodicityEnumKt")

package fr.lantabex.pulsar.transfer.domain.model.enums

import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.BI_MONTHLY
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.BI_WEEKLY
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.MONTHLY
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.QUARTERLY
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.SEMESTERLY
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.WEEKLY
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum.YEARLY
import java.time.LocalDateTime

/**
 * Advance a date by one period according to a periodicity
 *
 * @param periodicityCode [TransferPeriodicityEnum]
 * @param date The date to advance.
 */
fun advanceDate(periodicityCode: String, date: LocalDateTime): LocalDateTime {
    // Raw codes are compared here instead of going through fromCode. As a result, an unknown code
    // leaves the date unchanged rather than moving it one month.
    return if (periodicityCode == WEEKLY.code) {
        date.plusWeeks(1)
    } else if (periodicityCode == BI_WEEKLY.code) {
        date.plusWeeks(2)
    } else if (periodicityCode == MONTHLY.code) {
        // plusMonths clamps to the last valid day and keeps the time of day, so 31 January plus
        // one month gives 28 or 29 February.
        date.plusMonths(1)
    } else if (periodicityCode == BI_MONTHLY.code) {
        date.plusMonths(2)
    } else if (periodicityCode == QUARTERLY.code) {
        date.plusMonths(3)
    } else if (periodicityCode == SEMESTERLY.code) {
        date.plusMonths(6)
    } else if (periodicityCode == YEARLY.code) {
        // Starting from 29 February, one year later gives 28 February.
        date.plusYears(1)
    } else {
        // invalid periodicity
        date
    }
}
