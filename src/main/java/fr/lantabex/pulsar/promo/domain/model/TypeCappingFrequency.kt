/*
 * Capping modes keyed by a lowercase code; fromCode matches exactly and maps null or unmatched
 * codes to NEVER.
 */
package fr.lantabex.pulsar.promo.domain.model

enum class TypeCappingFrequency(val code: String) {
    NEVER("never"),
    ONCE("once"),
    PERIODIC("periodic");

    companion object {
        fun fromCode(code: String?) = entries.firstOrNull { it.code == code } ?: NEVER
    }
}
