/*
 * Holds the contract typologies, per-contract sector data and flat profession list built from a
 * CspDecisionMakingRia, with extension functions for a step-by-step professional selection. A
 * caller picks a typology and lists its sectors with toSectors. It then gets the chosen sector's
 * level-1 ids with getProfessionIds. Finally it narrows professionalDescriptions one level at a
 * time with getLevel, passing back the label picked at the previous step.
 */
package fr.lantabex.pulsar.profile.domain.model.professionalsituation

import fr.lantabex.pulsar.comm.ria.model.csp.ContractTypologyRia
import fr.lantabex.pulsar.comm.ria.model.csp.CspDecisionMakingRia
import fr.lantabex.pulsar.comm.ria.model.csp.CspListRia
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ContractType.Companion.getSector
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ContractType.Companion.toSectors
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalEntry
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel

data class CspDecisionMaking(
    val contractTypologies: List<ContractTypology>? = null,
    val contractType: ContractType? = null,
    val professionalDescriptions: List<ProfessionalDescription>? = null
) {
    /**
     * Null source lists stay null, while contractType is always constructed, so it is non-null
     * after this constructor.
     */
    constructor(csp: CspDecisionMakingRia) : this(
        contractTypologies = csp.contractTypologies?.map { ContractTypology(it) },
        contractType = ContractType(csp.contractType),
        professionalDescriptions = csp.cspList?.map { ProfessionalDescription(it) }
    )

    companion object {
        // Picks the contract-type list matching the typology and converts it to sectors; a missing
        // contract type or list gives an empty list, never null.
        fun CspDecisionMaking.toSectors(code: ContractTypologyType): List<ProfessionalEntry.ProfessionalSector?> =
            when (code) {
                ContractTypologyType.CDD -> contractType?.cdd?.toSectors()
                ContractTypologyType.CDI -> contractType?.cdi?.toSectors()
                ContractTypologyType.INTERIM -> contractType?.interim?.toSectors()
                ContractTypologyType.EMPLOYER -> contractType?.employers?.toSectors()
                ContractTypologyType.FREE_LANCE -> contractType?.freeLances?.toSectors()
                ContractTypologyType.WITHOUT_ACTIVITY -> contractType?.withoutActivities?.toSectors()
                ContractTypologyType.OTHER -> contractType?.others?.toSectors()
            } ?: emptyList()

        // The returned cspN1 ids are what getLevel compares at LEVEL_1; null when no sector
        // matches.
        fun CspDecisionMaking.getProfessionIds(
            contractTypologyType: ContractTypologyType,
            professionalSector: ProfessionalEntry.ProfessionalSector?
        ): List<Int>? =
            getSectorByContract(contractTypologyType, professionalSector)?.cspN1

        fun CspDecisionMaking.getSectorByContract(
            contractTypologyType: ContractTypologyType,
            professionalSector: ProfessionalEntry.ProfessionalSector?
        ): ContractTypeDetail? =
            when (contractTypologyType) {
                ContractTypologyType.CDD -> contractType?.cdd?.getSector(professionalSector)
                ContractTypologyType.CDI -> contractType?.cdi?.getSector(professionalSector)
                ContractTypologyType.INTERIM -> contractType?.interim?.getSector(
                    professionalSector
                )
                ContractTypologyType.EMPLOYER -> contractType?.employers?.getSector(
                    professionalSector
                )
                ContractTypologyType.FREE_LANCE -> contractType?.freeLances?.getSector(
                    professionalSector
                )
                // Here professionalSector is ignored and the first entry is taken, null if the
                // list is empty or missing.
                ContractTypologyType.WITHOUT_ACTIVITY -> contractType?.withoutActivities?.firstOrNull()
                ContractTypologyType.OTHER -> contractType?.others?.getSector(professionalSector)
            }

        // Keeps the descriptions under the given label, then one per distinct label of the next
        // level. Example: LEVEL_2 with label "A" keeps every description whose labelLevel1 is "A",
        // then drops repeats of labelLevel2. A null level matches nothing and gives an empty list;
        // a null description list gives null.
        fun CspDecisionMaking.getLevel(
            professionalIds: List<Int> = emptyList(),
            level: PersonalInformationProfessionalLevel?,
            label: String?
        ): List<ProfessionalDescription>? =
            this.professionalDescriptions?.filter {
                when (level) {
                    // Level 1 matches on the first digit of the code
                    PersonalInformationProfessionalLevel.LEVEL_1 -> professionalIds.contains(it.code?.first()?.digitToIntOrNull())
                    PersonalInformationProfessionalLevel.LEVEL_2 -> it.labelLevel1 == label
                    PersonalInformationProfessionalLevel.LEVEL_3 -> it.labelLevel2 == label
                    PersonalInformationProfessionalLevel.LEVEL_4 -> it.labelLevel3 == label
                    null -> false
                }
            }?.distinctBy {
                // distinctBy keeps the first occurrence of each key, so list order decides which
                // description represents a label; null labels all share one key.
                when (level) {
                    PersonalInformationProfessionalLevel.LEVEL_1 -> it.labelLevel1
                    PersonalInformationProfessionalLevel.LEVEL_2 -> it.labelLevel2
                    PersonalInformationProfessionalLevel.LEVEL_3 -> it.labelLevel3
                    PersonalInformationProfessionalLevel.LEVEL_4 -> it.label
                    null -> ""
                }
            }

        // First exact code match wins if codes repeat; null when none matches or the list is null.
        fun CspDecisionMaking.getProfessionalDescriptionByCode(code: String): ProfessionalDescription? =
            this.professionalDescriptions?.firstOrNull { it.code == code }

        // A null typology list stays null.
        fun CspDecisionMaking.toContractTypologies(): List<ProfessionalEntry.ProfessionalContractType>? =
            this.contractTypologies?.map { ProfessionalEntry.ProfessionalContractType(it) }
    }
}
