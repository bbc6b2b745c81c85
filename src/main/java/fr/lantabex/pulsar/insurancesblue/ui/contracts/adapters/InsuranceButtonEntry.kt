/*
 * List entry that pairs a string resource id for the label with a NavigationKey for the caller to
 * use after a tap.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

import androidx.annotation.StringRes

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

data class InsuranceButtonEntry(
    @StringRes val title: Int,
    val navigationKey: NavigationKey
) : InsuranceEntry
