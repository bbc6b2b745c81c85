/*
 * Lists eligibility states, each tied to the two-digit code string it is known by.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal

enum class SmartWithdrawalEligibilityStatus(val code: String) {
    SUBSCRIPTION_PSD("00"),
    SUBSCRIPTION_CGU("01"),
    ELIGIBLE("02"),
    NOT_ELIGIBLE("03"),
    NOT_ELIGIBLE_WITH_HISTORY("04")
}
