package fr.lantabex.pulsar.securpass.domain.usecase.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SecurPassEnrolmentStatusForMockTest {

    @Test
    fun storedTextReadsBackToItsEntry() {
        SecurPassEnrolmentStatusForMock.entries.forEach {
            assertEquals(it, SecurPassEnrolmentStatusForMock.fromStatus(it.toEnrolmentStatus().toString()))
            assertEquals(it, SecurPassEnrolmentStatusForMock.fromStatus(it.name))
        }
        assertEquals(SecurPassEnrolmentStatusForMock.UNKNOWN, SecurPassEnrolmentStatusForMock.fromStatus("nothing"))
    }

    @Test
    fun entriesDescribeTheirEnrolment() {
        assertTrue(SecurPassEnrolmentStatusForMock.NOT_ENROLLED.status.isUserNotEnrolled)
        assertTrue(SecurPassEnrolmentStatusForMock.ENROLLED_LOCALLY.status.isUserEnrolledActive)
        assertTrue(SecurPassEnrolmentStatusForMock.ENROLLED_ON_OTHER_DEVICE.status.isUserEnrolledElseWhereActive)
        assertTrue(SecurPassEnrolmentStatusForMock.ON_VALIDATION.status.isUserEnrolledOnValidation)
        assertTrue(SecurPassEnrolmentStatusForMock.TEMPORARY_LOCKED_STATUS.status.isEnrolmentLocked)
    }
}
