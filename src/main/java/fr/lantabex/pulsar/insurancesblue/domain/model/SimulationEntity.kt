/*
 * Holds one simulation: partner file id, sale and scenario labels, formatted creation date, an
 * insurance flag and the product type.
 */
package fr.lantabex.pulsar.insurancesblue.domain.model

import fr.lantabex.pulsar.insurancessdk.domain.model.PegaTypeEnum

data class SimulationEntity(
    val simulationPropositionId: String?,
    val simulationLabel: String?,
    val simulationScenarioLabel: String?,
    val simulationDateCreation: String?,
    val isSimulationInsurance: Boolean,
    val pegaTypeEnum: PegaTypeEnum
)
