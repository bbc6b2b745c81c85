/*
 * Maps a mandate action code string to one of three action states.
 */
package fr.lantabex.pulsar.directdebit.domain.model

enum class IncomeDebitingMandateActionEnum(val code: String) {
    NO_ACTION("0"),
    ACTION_REQUIRED("1"),
    ACTION_REQUIRED_IN_AGENCY("2");

    companion object {
        /**
         * An unknown or null code falls back to NO_ACTION, so "9" yields NO_ACTION.
         */
        fun fromCode(code: String?): IncomeDebitingMandateActionEnum =
            IncomeDebitingMandateActionEnum.entries.firstOrNull { it.code == code } ?: NO_ACTION
    }
}
