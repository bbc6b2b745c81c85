/*
 * Display data for one mandate, built by toMandateUIModel and held in the detail screen's state.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

data class MandateUIModel(
    val identification: String,
    val creditor: String,
    val recurrence: Int,
    val uniqueMandateReference: String,
    val sepaCreditorIdentifier: String,
    val creditorCountryLabel: String,
    val signatureDate: String,
    val categoryType: Int,
    val accountNumber: String
)
