/*
 * Lists the coach feature flags as ConfigurationKey constants, each tied to a "Coach/…" key
 * string. The string, not the constant's name, is the key the constant exposes. CoachConfiguration
 * uses these constants both for the default flag table and for its feature checks.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey is nullable by type, yet every constant here passes a non-null string. Renaming a
 * constant keeps its key; editing a string changes the key. Some strings differ from the constant
 * names: NOTIFICATIONS_CARD_USAGE uses "NotificationsCardNonEuro" and NOTIFICATIONS_PAYMENT_ABROAD
 * uses "NotificationSuccessOfPaymentAbroad".
 */
enum class CoachFeatures(override val paramKey: String?) : ConfigurationKey {
    TOP_CATEGORIES("Coach/TopCategories"),
    SUBSCRIPTIONS("Coach/Subscriptions"),
    BALANCE("Coach/Balance"),
    NOTIFICATIONS("Coach/NotificationsFeature"),
    COACH_FEATURE_ACCOUNT_CHOICE("Coach/AccountChoice"),

    NOTIFICATIONS_SALARY("Coach/NotificationsSalary"),
    NOTIFICATIONS_RETIREMENT_DEPOSIT("Coach/NotificationsRetirementDeposit"),
    NOTIFICATIONS_CHECK("Coach/NotificationsCheck"),
    NOTIFICATIONS_CARD_WITHDRAWAL("Coach/NotificationsCardWithDrawalThreshold"),
    NOTIFICATIONS_CARD_PAYMENT("Coach/NotificationsCardPaymentThreshold"),
    NOTIFICATIONS_CARD_OUTSTANDING("Coach/NotificationsCardOutstanding"),
    NOTIFICATIONS_TRANSACTIONS("Coach/NotificationsTransactions"),
    NOTIFICATIONS_ACCOUNTS_CHOICE("Coach/NotificationsAccountChoice"),
    NOTIFICATIONS_CARDS_CHOICE("Coach/NotificationsCardsChoice"),
    NOTIFICATIONS_ACCOUNT_BALANCE("Coach/NotificationsAccountBalance"),
    NOTIFICATIONS_CARD_OLD_ALERTS("Coach/NotificationsCardOldAlerts"),
    NOTIFICATIONS_CARD_USAGE("Coach/NotificationsCardNonEuro"),
    NOTIFICATIONS_ALLOWANCE("Coach/NotificationAllowance"),
    NOTIFICATIONS_REFUSAL_OF_PAYMENT_ABROAD("Coach/NotificationRefusalOfPaymentAbroad"),
    NOTIFICATIONS_URSSAF("Coach/NotificationUrssaf"),
    NOTIFICATIONS_PAYMENT_ABROAD("Coach/NotificationSuccessOfPaymentAbroad"),
    NOTIFICATIONS_SUCCESS_OF_REMOTE_PAYMENT("Coach/NotificationSuccessOfRemotePayment"),
    NOTIFICATIONS_REFUSAL_OF_REMOTE_PAYMENT("Coach/NotificationRefusalOfRemotePayment"),
    NOTIFICATIONS_CARD_DISCLAIMER("Coach/NotificationsCardNonEuroDisclaimer"),
    NOTIFICATIONS_DISABLE_NOTIFICATION_ACTIVATION("Coach/NotificationsDisableActivation"),

    /**
     * These last two constants have the prefix COACH_ or COACH_FEATURE_ rather than
     * NOTIFICATIONS_. Their keys follow the same "Coach/…" form.
     */
    COACH_FEATURE_SUBSCRIPTION_PROMOTION_DISPLAY("Coach/SubscriptionPromotionDisplay"),
    COACH_ENABLE_CHANGE_MAIL("Coach/ChangeMailEnabled")
    ;
    /**
     * Returns paramKey unchanged, so it is null exactly when paramKey is null.
     */
    fun getValue(): String? = paramKey
}
