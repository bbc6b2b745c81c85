package fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters

import androidx.annotation.StringRes

/**
 * A section title of the simulations list; title is a string resource id resolved at bind time.
 */
data class SimulationHeaderEntry(
    @StringRes val title: Int
) : SimulationEntry
