/*
 * Each blocking reason carries a fixed string code; the codes are not consecutive.
 */
package fr.lantabex.pulsar.cards.domain.model.card

enum class CardBlockingReasonType(val code: String) {
    THEFT("01"),
    LOSS("03"),
    FRAUD("04"),
    NOT_RECEIVED("05")
}
