package fr.lantabex.pulsar.transfer

import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.transfer.domain.model.Transfer
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.TransferFrequency
import fr.lantabex.pulsar.transfer.domain.model.TransferStatus
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferCategoryTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFamilyTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferFrequencyEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPeriodicityEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferStatusEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.enums.advanceDate
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TransferRulesTest {

    private fun standing(status: TransferStatusEnum, end: LocalDateTime?) = Transfer(
        frequency = TransferFrequency(TransferFrequencyEnum.STANDING.code, TransferFrequencyEnum.STANDING.label),
        status = TransferStatus(status.code, ""),
        dateEnd = end
    )

    // Date rule: a monthly period ends on the last valid day; an unknown periodicity leaves the date.
    @Test
    fun nextDateFollowsPeriodicity() {
        val jan31 = LocalDateTime.of(2026, 1, 31, 10, 0)
        assertEquals(LocalDateTime.of(2026, 2, 28, 10, 0), advanceDate(TransferPeriodicityEnum.MONTHLY.code, jan31))
        assertEquals(jan31, advanceDate("?", jan31))
    }

    // A standing transfer can be modified only once deleted or past its end date.
    @Test
    fun standingTransferModification() {
        assertFalse(standing(TransferStatusEnum.EXECUTED, LocalDateTime.now().plusDays(30)).canBeModified())
        assertTrue(standing(TransferStatusEnum.DELETED, null).canBeModified())
        assertTrue(standing(TransferStatusEnum.EXECUTED, LocalDateTime.now().minusDays(1)).canBeModified())
    }

    // Typing rule: a transfer is a revolving-credit one only from a revolving-credit reserve to a creditor accepting it.
    @Test
    fun revolvingCreditAccounts() {
        val reserve = TransferAccount(id = "1-2", familyType = TransferFamilyTypeEnum.REVOLVING_CREDIT)
        val current = TransferAccount(id = "3-4", allowedTransferTypes = listOf(TransferCategoryTypeEnum.NORMAL, TransferCategoryTypeEnum.REVOLVING))
        assertTrue(Transfer(accountDebtor = reserve, accountCreditor = current).isValidAccounts)
        assertFalse(Transfer(accountDebtor = TransferAccount(id = "1-2"), accountCreditor = current).isValidAccounts)
        assertFalse(Transfer(accountDebtor = reserve, accountCreditor = current.copy(allowedTransferTypes = listOf(TransferCategoryTypeEnum.NORMAL))).isValidAccounts)
    }

    // Eligibility: an unknown enrolment code gives OTHER; only receivers carry a contact mean.
    @Test
    fun enrollmentTypeEligibility() {
        assertEquals(EnrollmentType.OTHER, EnrollmentType.fromCode(null))
        assertTrue(EnrollmentType.fromCode(EnrollmentType.SENDER_AND_RECEIVER.code).isReceptionEnabled())
        assertFalse(EnrollmentType.SENDER.isReceptionEnabled())
    }

    // A Paylib transfer needs an enrolment when the phone number is not enrolled yet.
    @Test
    fun paylibNeedsEnrollment() {
        val paylib = Transfer(type = TransferTypeEnum.PAYLIB)
        assertTrue(paylib.needsEnrollment(phoneNumberIsEnrolled = false))
        assertFalse(paylib.needsEnrollment(phoneNumberIsEnrolled = true))
    }

    // The account sent to the server keeps the account's id, id type, owner and label.
    @Test
    fun debtorCreditorMapping() {
        val account = TransferAccount(id = "1-2", idType = IdType("1", "INTERNAL"), ownerLabelName = "Owner", labelName = "Main")
        val bapi = Transfer.toDebtorCreditorBapiWithLabel(account, "Rent")
        assertEquals("1-2", bapi.id)
        assertEquals("1", bapi.idType?.code)
        assertEquals("Owner", bapi.ownerLabel)
        assertEquals("Main", bapi.accountLabel)
        assertEquals("Rent", bapi.transferLabel)
    }
}
