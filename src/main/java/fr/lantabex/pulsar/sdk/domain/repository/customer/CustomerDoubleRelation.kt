/*
 * Maps a code string to YES or NO; any code that matches neither entry resolves to NO.
 */
package fr.lantabex.pulsar.sdk.domain.repository.customer

enum class CustomerDoubleRelation(val code: String) {
    YES("O"),
    NO("N");

    companion object {
        fun fromCode(code: String): CustomerDoubleRelation = entries.find { it.code == code } ?: NO
    }
}
