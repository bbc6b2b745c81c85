/*
 * Lists periodicities by single-letter code, each with a plain label resource and a formatted one;
 * fromCode resolves a code through a prebuilt map.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R

enum class TransferPeriodicityEnum(
    val code: String,
    @StringRes val label: Int,
    @StringRes val labelFormatted: Int
) {
    WEEKLY("H", R.string.z2, R.string.B2),
    BI_WEEKLY("Q", R.string.v2, R.string.q2),
    MONTHLY("M", R.string.w2, R.string.r2),
    BI_MONTHLY("B", R.string.u2, R.string.p2),
    QUARTERLY("T", R.string.x2, R.string.s2),
    SEMESTERLY("S", R.string.y2, R.string.t2),
    YEARLY("A", R.string.A2, R.string.C2);

    companion object {
        private val codeMap = entries.associateBy(TransferPeriodicityEnum::code)
        fun fromCode(periodicityCode: String): TransferPeriodicityEnum {
            // The lookup is case-sensitive, so both "X" and "m" fall back to MONTHLY.
            return codeMap[periodicityCode] ?: MONTHLY
        }
    }
}
