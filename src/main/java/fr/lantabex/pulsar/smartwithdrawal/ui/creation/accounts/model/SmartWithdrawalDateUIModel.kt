/*
 * Holds a date and a time as nullable strings, plus a text factory for display.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class SmartWithdrawalDateUIModel(
        val date: String?,
        val time: String?,
        val textDate: StringFactory
)
