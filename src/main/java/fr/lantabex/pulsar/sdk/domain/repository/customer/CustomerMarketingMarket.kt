/*
 * Groups market codes under each market; fromCode returns the market whose list holds the code, so
 * "102" gives PRO, while an unknown code falls back to PART.
 */
package fr.lantabex.pulsar.sdk.domain.repository.customer

enum class CustomerMarketingMarket(val codes: List<String>) {
    PART(listOf("01", "04", "101")),
    PRO(listOf("02", "102")),
    ENT(listOf("03", "201")),
    ESI(listOf("202")),
    LS(listOf("203", "204", "205")),
    IMMP(listOf("206"));

    companion object {
        fun fromCode(code: String): CustomerMarketingMarket = entries.find { code in it.codes } ?: PART
    }
}
