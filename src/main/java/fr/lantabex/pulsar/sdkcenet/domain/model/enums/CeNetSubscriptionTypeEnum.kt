/*
 * Maps subscription type codes "1" to "5" to types; findByCode returns null, not a fallback, when
 * nothing matches.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.enums

enum class CeNetSubscriptionTypeEnum(val code: String) {
    ACCOUNT("1"),
    ORDER("2"),
    EDI("3"),
    THIRD_PARTY("4"),
    EASY_NET("5");

    companion object {
        fun findByCode(code: String?) = CeNetSubscriptionTypeEnum.entries.firstOrNull { it.code == code }
    }
}
