/*
 * Lists the kinds of settings rows. The label, detail and switch entries each carry one as
 * actionType, so the callback that receives an entry can tell which setting the row stands for.
 */
package fr.lantabex.pulsar.settings.ui.main.adapters

enum class ActionType {
    BIOMETRY,
    IDENTIFIER,
    INSTANT_PAYMENT,
    PAYLIB_PTOP,
    WERO,
    PASSWORD_RENEWAL,
    SECURPASS,
    HAPTIC_FEEDBACK,
    NOTIFICATIONS,
    NEW_NOTIFICATIONS,
    NIGHT_MODE,
    LEGAL_INFO,
    LEGAL_INFO_PRICING,
    COOKIE_CONSENT,
    RGPD,
    DISCREET_MODE,
    OTHER_APPS_AND_SERVICES,
    ADVANCED_BANKING,
    QUICK_BALANCE,
    TRANSACTION_ORDERING,
    DEFER_PAYMENT,
    ACCESSIBILITY
}
