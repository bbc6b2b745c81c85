/*
 * Maps opposition scope codes to enum values; fromCode returns UNKWOWN when no entry's code
 * matches.
 */
package fr.lantabex.pulsar.directdebit.domain.model

enum class MandateOppositionType(val code: String) {
    ALL(code = "1"),
    CREDITOR(code = "2"),
    MANDATE(code = "3"),
    UNKWOWN(code = "");

    companion object {
        fun fromCode(code: String): MandateOppositionType = entries.find { it.code == code } ?: UNKWOWN
    }
}
