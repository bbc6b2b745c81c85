/*
 * Maps type strings to enum values; findByType matches exactly, case-sensitively, and returns null
 * for null or unknown strings.
 */
package fr.lantabex.pulsar.comm.meniga.services

enum class CategoryType(val type: String) {
    INCOME("Income"),
    EXPENSES("Expenses");

    companion object {
        fun findByType(type: String?): CategoryType? {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
