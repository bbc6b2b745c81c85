/*
 * Immutable row data: a drawable id, two display texts, and the contract fields the click callback
 * passes back.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

import androidx.annotation.DrawableRes

data class InsuranceItemEntry(
    @DrawableRes val picto: Int,
    val clientName: String,
    val detail: String,
    val contractId: String,
    val contractIdFormatted: String,
    val productTypeCode: String
) : InsuranceEntry
