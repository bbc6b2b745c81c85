/*
 * Activity types whose code string is passed verbatim to the SDK by notifyUserActivity, with
 * spaces and underscores kept as written.
 */
package fr.lantabex.pulsar.risk.domain.model

enum class UserActivity(val code: String) {
    LOGIN("login"),
    TRANSACTION("transaction"),
    ADD_PAYEE("add payee"),
    IN_SESSION("in session"),
    CHANGE_DETAILS("change_details"),
    CREDIT_CARD_OPTIONS("credit_card_options"),
    DEVICE_ENROLLMENT("device_enrollment")
}
