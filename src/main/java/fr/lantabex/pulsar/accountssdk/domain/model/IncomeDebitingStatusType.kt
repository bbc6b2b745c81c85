/*
 * Maps string status codes to statuses, each of which has a priority separate from its code.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

enum class IncomeDebitingStatusType(
    val code: String,
    val priority: Int
) {
    UPCOMING("2", 1),
    IMPUTED("1", 2),
    CANCELED("3", 3),
    REFUSED("4", 4);

    companion object {
        /**
         * Returns null for any code that matches no entry.
         */
        fun fromCode(code: String): IncomeDebitingStatusType? = entries.find { it.code == code }
    }
}
