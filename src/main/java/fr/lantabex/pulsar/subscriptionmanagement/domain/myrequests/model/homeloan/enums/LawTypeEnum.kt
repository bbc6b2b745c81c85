package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscriptionmanagement.R

/**
 * Enum for LawType Legal constraint
 * @param code {@link String} Law accessible code
 * @param labelRes {@link Int} Label associated to the legal constraint
 */
enum class LawTypeEnum(val code: String, @StringRes val labelRes: Int) {

    /**
     * Codes match by exact string equality, so "01" does not match PROPERTY_LAW.
     */
    OTHER_LAW("0", R.string.law_type_other_label),
    PROPERTY_LAW("1", R.string.law_type_property_label),
    CONSUMPTION_LAW("2", R.string.law_type_other_label);

    companion object {
        /**
         * Get LawTypeEnum based on the code, OTHER_LAW when none matches
         */
        fun fromCode(code: String?): LawTypeEnum {
            // A null or unknown code, for example "9", falls back to OTHER_LAW, so this never
            // returns null.
            return values().firstOrNull { it.code == code } ?: OTHER_LAW
        }
    }
}
