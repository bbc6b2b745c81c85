/*
 * Where a help entry leads: title resource, URL and tag string.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

import androidx.annotation.StringRes

internal data class MobilityHelpSource(
    @StringRes val title: Int,
    val url: String,
    val tag: String
)
