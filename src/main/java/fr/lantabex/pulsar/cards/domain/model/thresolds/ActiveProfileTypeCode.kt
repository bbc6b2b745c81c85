/*
 * Four profile types, each paired with a two-digit string code.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

enum class ActiveProfileTypeCode(val code: String) {
    STANDARD("01"),
    TEMPORARY("02"),
    PARENT_CHILD("03"),
    CUSTOM("04")
}
