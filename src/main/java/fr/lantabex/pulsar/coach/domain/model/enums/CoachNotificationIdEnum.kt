package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.CoachFeatures

private fun label(title: Int, description: Int) = CoachNotificationTextLabel(
    title = title,
    description = description,
    defaultDescription = R.string.coach_notification_default_description,
)

/**
 * The coach notifications the user can set. `code` is the notification's identifier in the
 * subscriptions list (matched by findByCode); `settingsId` names the setting holding the chosen
 * account/card ids. A parent entry (one with a childCode) is saved together with its child.
 */
enum class CoachNotificationIdEnum(
    val featureKey: CoachFeatures,
    val choiceType: CoachNotificationChoiceTypeEnum?,
    val labels: CoachNotificationTextLabel,
    val information: CoachNotificationInformationEnum? = null,
    val childCode: String? = null,
) {
    ACCOUNT_BALANCE(
        CoachFeatures.NOTIFICATIONS_ACCOUNT_BALANCE, CoachNotificationChoiceTypeEnum.ACCOUNT_AMOUNT,
        label(R.string.coach_notification_account_balance_title, R.string.coach_notification_account_balance_description),
    ),
    SALARY(
        CoachFeatures.NOTIFICATIONS_SALARY, CoachNotificationChoiceTypeEnum.ACCOUNTS,
        label(R.string.coach_notification_salary_title, R.string.coach_notification_salary_description),
        CoachNotificationInformationEnum.SALARY,
    ),
    RETIREMENT_DEPOSIT(
        CoachFeatures.NOTIFICATIONS_RETIREMENT_DEPOSIT, CoachNotificationChoiceTypeEnum.ACCOUNTS,
        label(R.string.coach_notification_retirement_deposit_title, R.string.coach_notification_retirement_deposit_description),
        CoachNotificationInformationEnum.RETIREMENT_DEPOSIT,
    ),
    ALLOWANCE_DEPOSIT(
        CoachFeatures.NOTIFICATIONS_ALLOWANCE, CoachNotificationChoiceTypeEnum.ACCOUNTS,
        label(R.string.coach_notification_allowance_deposit_title, R.string.coach_notification_allowance_deposit_description),
        CoachNotificationInformationEnum.ALLOWANCE_DEPOSIT,
    ),
    CHECK_DEBIT(
        CoachFeatures.NOTIFICATIONS_CHECK, CoachNotificationChoiceTypeEnum.ACCOUNTS,
        label(R.string.coach_notification_check_debit_title, R.string.coach_notification_check_debit_description),
    ),
    URSSAF_DEBIT(
        CoachFeatures.NOTIFICATIONS_URSSAF, CoachNotificationChoiceTypeEnum.ACCOUNTS,
        label(R.string.coach_notification_urssaf_debit_title, R.string.coach_notification_urssaf_debit_description),
        CoachNotificationInformationEnum.URSSAF,
    ),
    TRANSACTIONS(
        CoachFeatures.NOTIFICATIONS_TRANSACTIONS, CoachNotificationChoiceTypeEnum.TRANSACTIONS,
        label(R.string.coach_notification_transactions_title, R.string.coach_notification_transactions_description),
    ),
    CARD_OUTSTANDING(
        CoachFeatures.NOTIFICATIONS_CARD_OUTSTANDING, CoachNotificationChoiceTypeEnum.CARDS_OTHERS,
        label(R.string.coach_notification_card_outstanding_title, R.string.coach_notification_card_outstanding_description),
    ),
    CARD_WITHDRAWAL(
        CoachFeatures.NOTIFICATIONS_CARD_WITHDRAWAL, CoachNotificationChoiceTypeEnum.CARDS_NPS,
        label(R.string.coach_notification_card_withdrawal_title, R.string.coach_notification_card_withdrawal_description),
    ),
    CARD_PAYMENT(
        CoachFeatures.NOTIFICATIONS_CARD_PAYMENT, CoachNotificationChoiceTypeEnum.CARDS_NPS,
        label(R.string.coach_notification_card_payment_title, R.string.coach_notification_card_payment_description),
    ),
    FOREIGN_TRANSACTION_SUCCESS(
        CoachFeatures.NOTIFICATIONS_PAYMENT_ABROAD, CoachNotificationChoiceTypeEnum.CARDS_NPS,
        label(R.string.coach_notification_foreign_transaction_success_title, R.string.coach_notification_foreign_transaction_success_description),
    ),
    DISTANT_PAYMENT(
        CoachFeatures.NOTIFICATIONS_SUCCESS_OF_REMOTE_PAYMENT, CoachNotificationChoiceTypeEnum.CARDS_NPS,
        label(R.string.coach_notification_distant_payment_title, R.string.coach_notification_distant_payment_description),
    ),
    FOREIGN_TRANSACTION(
        CoachFeatures.NOTIFICATIONS_REFUSAL_OF_PAYMENT_ABROAD, CoachNotificationChoiceTypeEnum.CARDS_NPS,
        label(R.string.coach_notification_foreign_transaction_title, R.string.coach_notification_foreign_transaction_description),
        childCode = "FOREIGN_TRANSACTION_SUCCESS",
    ),
    REMOTE_TRANSACTION(
        CoachFeatures.NOTIFICATIONS_REFUSAL_OF_REMOTE_PAYMENT, CoachNotificationChoiceTypeEnum.CARDS_NPS,
        label(R.string.coach_notification_remote_transaction_title, R.string.coach_notification_remote_transaction_description),
    ),
    CARD_USAGE(
        CoachFeatures.NOTIFICATIONS_CARD_USAGE, null,
        label(R.string.coach_notification_card_usage_title, R.string.coach_notification_card_usage_description),
    ),
    ;

    val code: String get() = name

    val settingsId: String get() = "${name}_IDS"

    /** Tag value of the category, e.g. "card_withdrawal". */
    val categoryName: String get() = name.lowercase()

    companion object {
        fun fromCodeOrNull(code: String?) = entries.find { it.code == code }

        /** The entry and, for a parent, its child. */
        fun listFor(notification: CoachNotificationIdEnum): List<CoachNotificationIdEnum> =
            listOfNotNull(notification, fromCodeOrNull(notification.childCode))

        fun isParent(code: String?) = fromCodeOrNull(code)?.childCode != null

        fun childCodeOf(code: String?) = fromCodeOrNull(code)?.childCode

        /** Notification ids to save for this entry (its code, and its child's code for a parent). */
        fun codeFromId(notification: CoachNotificationIdEnum) = listFor(notification).map { it.code }

        /** Setting ids to save for this entry (its own, and its child's for a parent). */
        fun typeFromId(notification: CoachNotificationIdEnum) = listFor(notification).map { it.settingsId }

        fun fromCode(notification: CoachNotificationIdEnum) = codeFromId(notification)

        fun from(notification: CoachNotificationIdEnum) = codeFromId(notification)

        fun fromId(notification: CoachNotificationIdEnum) = codeFromId(notification)

        fun toIdList(code: CoachNotificationIdEnum) = codeFromId(code)
    }
}
