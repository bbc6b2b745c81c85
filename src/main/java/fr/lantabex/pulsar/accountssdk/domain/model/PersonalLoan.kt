package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.contractsynthesis.LoanContractBapi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter

import java.time.LocalDate

/**
 * @param amountBorrowed [Amount] Contains the amount borrowed
 * @param lastDueDate Contains the last due date
 * @param nextDueDate Contains the next due date
 * @param directDebitAccount Contains the direct debit account
 * @param duration [Int] Contains the loan duration
 * @param nominalRate [Double] Contains the loan nominal rate
 * @param periodicityType Contains the periodicity type
 * @param nextDueAmount [Amount] Contains the next due amount
 */
data class PersonalLoan(
    val amountBorrowed: Amount?,
    val lastDueDate: LocalDate,
    val nextDueDate: LocalDate,
    val directDebitAccount: String,
    val duration: Int,
    val nominalRate: Double,
    val periodicityType: String,
    val nextDueAmount: Amount
) {
    constructor(dto: LoanContractBapi) : this(
        amountBorrowed = Amount.fromDtoOrNull(dto.amountBorrowed),
        lastDueDate = LocalDate.parse(dto.lastDuedate.requireNonNullField("lastDuedate"), DateFormatter.isoDate),
        nextDueDate = LocalDate.parse(dto.nextDuedateDate.requireNonNullField("nextDuedateDate"), DateFormatter.isoDate),
        directDebitAccount = dto.directDebitAccount?.label.requireNonNullField("directDebitAccount"),
        duration = dto.duration.requireNonNullField("duration").toInt(),
        nominalRate = dto.nominalRate.requireNonNullField("nominalRate").toDouble(),
        periodicityType = dto.periodicityType?.label.requireNonNullField("periodicityType"),
        nextDueAmount = Amount.fromDto(dto.nextDuedateAmount.requireNonNullField("nextDuedateAmount"))
    )
}
