/*
 * Pairs each transfer status with a code from "1" to "5" and a label resource; it offers no lookup
 * by code.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R

enum class TransferStatusEnum(val code: String, @StringRes val label: Int) {
    EXECUTED("1", R.string.C3),
    DELETED("2", R.string.B3),
    REFUSED("3", R.string.H3),
    IN_PROCESS("4", R.string.E3),
    VALIDATED("5", R.string.I3);
}
