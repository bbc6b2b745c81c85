/*
 * Lists FAQ section identifiers, and each constant's sectionKey string is exactly its own name, so
 * callers can pass sectionKey wherever a plain string key is expected.
 */
package fr.lantabex.pulsar.cards.ui.thresholds

enum class CardFAQSectionKey(
    val sectionKey: String
) {
    TEMPORARY_BLOCKING_CARD_FEATURE("TEMPORARY_BLOCKING_CARD_FEATURE"),
    WHEN_TO_OPPOSE("WHEN_TO_OPPOSE"),
    REMOTE_PAYMENT_FEATURE("REMOTE_PAYMENT_FEATURE"),
    REMOTE_PAYMENT_AND_WITHDRAWAL_ABROAD_FEATURE("REMOTE_PAYMENT_AND_WITHDRAWAL_ABROAD_FEATURE"),
    INFORMATION_ON_LIMIT("INFORMATION_ON_LIMIT"),
    CARD_SERVICE("CARD_SERVICE"),
    MOBILE_PAYMENT_SERVICE("MOBILE_PAYMENT_SERVICE"),
    CALCULATION_LIMIT("CALCULATION_LIMIT"),
    SECRET_CODE("SECRET_CODE")
}
