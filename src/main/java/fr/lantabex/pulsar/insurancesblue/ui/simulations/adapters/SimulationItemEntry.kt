/*
 * Immutable data for one simulation row: icon resource, texts, product type code and proposition
 * id.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters

import androidx.annotation.DrawableRes

data class SimulationItemEntry(
    @DrawableRes val picto: Int,
    val simulationLabel: String,
    val detail: String,
    val productType: String,
    val propositionId: String
) : SimulationEntry
