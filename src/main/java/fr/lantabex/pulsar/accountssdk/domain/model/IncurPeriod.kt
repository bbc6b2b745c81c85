/*
 * Maps string codes to incur periods, and fromCode returns null for a null or unknown code.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class IncurPeriod(
    val code: String
) {
    PREVIOUS_MONTH("1"),
    CURRENT_MONTH("2"),
    NEXT_MONTH("3");

    companion object {
        fun fromCode(code: String?): IncurPeriod? = entries.find { it.code == code }
    }
}
