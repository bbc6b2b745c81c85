/*
 * Describes the kinds of rows a bank aggregation form can contain: a bank header with an optional
 * icon, text, password, drop-down and date fields keyed by name, a validate row and a warning
 * message.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Because the interface is sealed, a when over these rows can be exhaustive without an else
 * branch.
 */
sealed interface AggregationFieldRow {

    data class Bank(val bankName: String, val bankIcon: Int?, val formDescription: StringFactory) : AggregationFieldRow

    data class Input(val name: String, val displayName: String) : AggregationFieldRow

    data class Password(val name: String, val displayName: String) : AggregationFieldRow

    data class DropDown(
        val name: String,
        val displayName: String,
        val dropDownValues: List<Pair<String, String>>
    ) : AggregationFieldRow

    data class Date(
        val name: String,
        val displayName: String
    ) : AggregationFieldRow

    data class Validate(val isAllowed: Boolean, ) : AggregationFieldRow

    data class WarningMessage(val errorMessage: StringFactory) : AggregationFieldRow
}
