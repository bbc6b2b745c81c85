/*
 * Defines classification types, each tied to a code string and resolved from a nullable code.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

enum class ClassificationType(val code: String) {
    NON_PROTECTED_PERSON_CODE("PART_ABO_PART"),
    PROTECTED_PERSON_CODE("PP_ABO_PART"),
    PROTECTED_PERSON_REINFORCED_CODE("CR_ABO_PART"),
    INDIVIDUAL_ENTERPRISE_CODE("EI_ABO_PRO"),
    INDIVIDUAL_ENTERPRISE_DOUBLE_SUBSCRIPTION_CODE("EI_DA_PRO"),
    INDIVIDUAL_ENTERPRISE_DOUBLE_SUBSCRIPTION_PART_CODE("EI_DA_PART");

    companion object {
        /**
         * A null or unknown code defaults to NON_PROTECTED_PERSON_CODE; matching is exact, so a
         * lower-case "pp_abo_part" also falls back instead of giving PROTECTED_PERSON_CODE.
         */
        fun getClassificationType(code: String?): ClassificationType =
            entries.firstOrNull { it.code == code } ?: NON_PROTECTED_PERSON_CODE
    }
}
