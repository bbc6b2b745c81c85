package fr.lantabex.pulsar.transfer.domain.usecase

import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R

/**
 * Role of an account enrolled to Wero: it sends money, receives money (through its contact mean), or both.
 * The code is the one the enrolment service exchanges.
 */
enum class EnrollmentType(val code: Int, @StringRes val labelResId: Int) {
    OTHER(0, R.string.transfer_wero_enrollment_type_other),
    SENDER(1, R.string.transfer_wero_enrollment_type_sender),
    RECEIVER(2, R.string.transfer_wero_enrollment_type_receiver),
    SENDER_AND_RECEIVER(3, R.string.transfer_wero_enrollment_type_sender_and_receiver);

    /** Whether the account receives money, so whether it carries a contact mean. */
    fun isReceptionEnabled(): Boolean = this == RECEIVER || this == SENDER_AND_RECEIVER

    val isActive: Boolean
        get() = this != OTHER

    companion object {
        /** A null or unknown code gives OTHER. */
        fun fromCode(code: Int?): EnrollmentType = entries.firstOrNull { it.code == code } ?: OTHER
    }
}
