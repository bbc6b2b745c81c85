/*
 * Maps backend validity-unit codes to display symbols. The symbols are case-sensitive: "M" is
 * month and "m" is minute.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

enum class SmartWithdrawalTimeUnitTokenEnum(val code: String, val symbol: String) {
    YEAR("ANNE", "A"),
    MONTH("MOIS", "M"),
    DAY("JOUR", "j"),
    HOUR("HEUR", "h"),
    MINUTE("MINU", "m"),
    SECOND("SECO", "s");

    companion object {
        // Unknown or missing codes fall back to HOUR.
        fun fromCode(code: String?) =
            SmartWithdrawalTimeUnitTokenEnum.values().find { it.code == code } ?: HOUR
    }
}
