/*
 * Mutable data class holding one account's selection flag, type, owner, identifier, customer
 * reference and optional coloured amount and outstanding values.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.model

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount

internal data class AccountDetails(
    var isSelected : Boolean,
    var accountType : String,
    var ownerName : String,
    var accountId : String,
    var amount : ColoredAmount?,
    var outstanding : ColoredAmount?,
    var customerReference : String
)
