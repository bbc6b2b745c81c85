/*
 * Pairs each transfer frequency with a string code and a label resource; fromCode uses a prebuilt
 * map and falls back to IMMEDIATE.
 */
package fr.lantabex.pulsar.transfer.domain.model.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.transfer.R

enum class TransferFrequencyEnum(val code: String, @StringRes val label: Int) {
    IMMEDIATE("1", R.string.a1),
    DELAYED("3", R.string.E0),
    STANDING("2", R.string.z3)
    ;

    companion object {
        private val codeMap = entries.associateBy(TransferFrequencyEnum::code)
        fun fromCode(frequencyCode: String?): TransferFrequencyEnum {
            // A null or unknown code, such as "9", returns IMMEDIATE.
            return codeMap[frequencyCode] ?: IMMEDIATE
        }
    }
}
