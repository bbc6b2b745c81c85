/*
 * Five constants with no data or lookup helper, so ordinals follow declaration order.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

enum class CoachNotificationChoiceTypeEnum {

    ACCOUNTS,
    CARDS_NPS,
    CARDS_OTHERS,
    TRANSACTIONS,
    ACCOUNT_AMOUNT,
}
