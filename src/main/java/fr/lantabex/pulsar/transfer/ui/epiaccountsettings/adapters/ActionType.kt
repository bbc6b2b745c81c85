/*
 * Tags each interactive row with what it leads to: phone, email or accounts.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters

enum class ActionType {
    GO_TO_EDIT_PHONE,
    GO_TO_EDIT_EMAIL,
    GO_TO_ACCOUNTS,
}
