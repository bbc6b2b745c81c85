package fr.lantabex.pulsar.smartwithdrawal.ui.details

// Each status groups the raw token status codes it stands for
enum class SmartWithdrawalTokenStatusEnum(val codes: List<String>) {
    /**
     * Each code appears in exactly one list, so findByCode's first match is the only match.
     */
    ACTIVE(listOf("01")),
    USED(listOf("02", "03", "05", "09")),
    EXPIRED(listOf("04", "06", "07")),
    DELETED(listOf("08"));

    companion object {
        // Returns null when no status holds the given code
        fun findByCode(code: String?): SmartWithdrawalTokenStatusEnum? {
            // A null code is in no list, so it returns null.
            return values().find { code in it.codes }
        }
    }
}
