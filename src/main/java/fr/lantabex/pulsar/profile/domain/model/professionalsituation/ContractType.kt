/*
 * Converts a remote contract-type payload into domain lists grouped by contract category, then
 * links those lists to sector entries used by the professional screen. The converting constructor
 * maps each category detail by detail. The companion extensions either search a converted list for
 * a sector or turn the list into sector entries.
 */
package fr.lantabex.pulsar.profile.domain.model.professionalsituation

import fr.lantabex.pulsar.comm.ria.model.csp.ContractTypeDetailRia
import fr.lantabex.pulsar.comm.ria.model.csp.ContractTypeRia
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalEntry

data class ContractType(
    val employers: List<ContractTypeDetail>? = null,
    val freeLances: List<ContractTypeDetail>? = null,
    val withoutActivities: List<ContractTypeDetail>? = null,
    val cdd: List<ContractTypeDetail>? = null,
    val cdi: List<ContractTypeDetail>? = null,
    val interim: List<ContractTypeDetail>? = null,
    val others: List<ContractTypeDetail>? = null,
) {
    /**
     * A null payload or a null category gives a null list, not an empty one, so callers must tell
     * absent apart from empty; note that independent feeds freeLances and withoutActivity feeds
     * withoutActivities.
     */
    constructor(contract: ContractTypeRia?) : this(
        employers = contract?.employer?.toContracts(),
        freeLances = contract?.independent?.toContracts(),
        withoutActivities = contract?.withoutActivity?.toContracts(),
        cdd = contract?.cdd?.toContracts(),
        cdi = contract?.cdi?.toContracts(),
        interim = contract?.interim?.toContracts(),
        others = contract?.other?.toContracts()
    )

    /**
     * Example for getSector: a detail whose sector code is null matches a sector whose
     * professionalId is null or empty, as long as the labels are equal.
     */
    companion object {
        private fun List<ContractTypeDetailRia>.toContracts() =
            map { contract -> ContractTypeDetail(contract) }

        // First detail whose sector code (missing codes count as empty) and label match the given sector
        fun List<ContractTypeDetail>.getSector(sector: ProfessionalEntry.ProfessionalSector?) =
            firstOrNull { values -> (values.sector?.code ?: "") == (sector?.professionalId ?: "") && values.sector?.label == sector?.label }

        // Gives one sector entry per detail, kept in the list's order, so an index in the result
        // matches the same index in the detail list.
        fun List<ContractTypeDetail>.toSectors() =
            map { contract -> ProfessionalEntry.ProfessionalSector(contract.sector) }
    }
}
