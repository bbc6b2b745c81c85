/*
 * Lists the reasons a card threshold increase can be refused, each tied to a string code so a
 * received code can be matched to its case.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

enum class ThresholdIncreaseIneligibilityReason(val code: String) {

    /**
     * Marks the no-refusal case; the refusal reasons below carry codes 001 to 013 in declaration
     * order.
     */
    ELIGIBLE(""),
    ILLEGAL_CAPACITY("001"),
    BANK_CLOSED_SERVICE("002"),
    CARD_BLOCKED("003"),
    ACCOUNT_BLOCKED("004"),
    INSUFFICIENT_SENIORITY("005"),
    SCORING_CONDITIONS_NOT_REACHED("006"),
    NO_MODIFICATIONS_LEFT("007"),
    NO_DEROGATION_MODIFICATIONS_LEFT("008"),
    NO_INCREASE_DEROGATION_AVAILABLE("009"),
    NO_INCREASE_THRESHOLD_AVAILABLE("010"),
    INELIGIBLE_PRODUCT("011"),
    THRESHOLD_TOO_SMALL("012"),
    DEATH_REASON("013")
}
