/*
 * Maps two-digit subject codes to subjects; findByCode needs the leading zero, so "1" returns
 * null.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.enums

enum class CeNetSubscriptionSubjectEnum(val code: String) {
    ACCOUNT("01"),
    TRANSFER("02"),
    CREATION("03");

    companion object {
        fun findByCode(code: String?) = CeNetSubscriptionSubjectEnum.entries.firstOrNull { it.code == code }
    }
}
