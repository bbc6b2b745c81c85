package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

import androidx.annotation.StringRes

/**
 * A section title of the contracts list; title is a string resource id resolved at bind time.
 */
data class InsuranceHeaderEntry(
    @StringRes val title: Int
) : InsuranceEntry
