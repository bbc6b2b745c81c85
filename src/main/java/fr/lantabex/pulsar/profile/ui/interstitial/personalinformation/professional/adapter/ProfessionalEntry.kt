/*
 * Defines the sealed row types for the professional-situation step list: a section title, a
 * stepper header, selectable sector, description-level and contract-type rows, and label-only
 * company, start-date and end-date rows. The base class holds label, isSelected and level with
 * defaults, so code can read any row the same way. For example, the selectable item adapter reads
 * label and isSelected, and indexOfLevel reads level. Rows built from domain objects through the
 * secondary constructors always start unselected.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ContractTypology
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ProfessionalDescription
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

/**
 * Title and Stepper pass nothing up, so they get a null label, isSelected false and a null level.
 * Only ProfessionalDescriptionLevel overrides level.
 */
@StabilityInferred(parameters = 0)
sealed class ProfessionalEntry(
    private val professionalId: String? = null,
    open val label: String? = null,
    open val isSelected: Boolean? = false,
    open val level: PersonalInformationProfessionalLevel? = null
) {

    @StabilityInferred(parameters = 0)
    data class Title(override val title: StringFactory) : ProfessionalEntry(), SectionAdapterData

    @StabilityInferred(parameters = 0)
    data class Stepper(
        private val stepTitle: StringFactory,
        private val stepCount: Int,
        private val stepInProgress: Int
    ) : ProfessionalEntry(), StepperAdapterData {
        /**
         * The StepperAdapterData getters expose the private constructor values under the
         * interface's names.
         */
        override val currentStep: Int
            get() = stepInProgress
        override val title: StringFactory
            get() = stepTitle
        override val totalSteps: Int
            get() = stepCount
    }

    @StabilityInferred(parameters = 0)
    data class ProfessionalSector(
        val professionalId: String?,
        override val label: String?,
        override val isSelected: Boolean
    ) : ProfessionalEntry(professionalId, label, isSelected) {
        /**
         * The sector code becomes the id. A null sector gives a row whose id and label are both
         * null.
         */
        constructor(sector: IdType?) : this(sector?.code, sector?.label, false)
    }

    @StabilityInferred(parameters = 0)
    data class ProfessionalDescriptionLevel(
        val professionalId: String?,
        override val label: String?,
        override val isSelected: Boolean,
        override val level: PersonalInformationProfessionalLevel?
    ) : ProfessionalEntry(label = label, isSelected = isSelected) {
        /**
         * Picks one of the description's four labels by level. For example, LEVEL_2 gives
         * labelLevel2, and LEVEL_4 gives the plain label. A null level falls to else and gives an
         * empty label.
         */
        constructor(
            professionalDescription: ProfessionalDescription,
            level: PersonalInformationProfessionalLevel?
        ) :
                this(
                    professionalId = professionalDescription.code,
                    label = when (level) {
                        PersonalInformationProfessionalLevel.LEVEL_1 -> professionalDescription.labelLevel1
                        PersonalInformationProfessionalLevel.LEVEL_2 -> professionalDescription.labelLevel2
                        PersonalInformationProfessionalLevel.LEVEL_3 -> professionalDescription.labelLevel3
                        PersonalInformationProfessionalLevel.LEVEL_4 -> professionalDescription.label
                        else -> ""
                    },
                    isSelected = false,
                    level = level
                )
    }

    @StabilityInferred(parameters = 0)
    data class ProfessionalContractType(
        val professionalId: String?,
        override val label: String?,
        override val isSelected: Boolean
    ) : ProfessionalEntry(professionalId, label, isSelected) {
        /**
         * Copies the typology's id and label into an unselected row.
         */
        constructor(contractTypology: ContractTypology) : this(
            professionalId = contractTypology.id,
            label = contractTypology.label,
            isSelected = false
        )
    }

    /**
     * The company and date rows carry only a label. Their isSelected is false and their level is
     * null.
     */
    @StabilityInferred(parameters = 0)
    data class ProfessionalCompany(override val label: String) : ProfessionalEntry(
        label = label,
        isSelected = false
    )

    @StabilityInferred(parameters = 0)
    data class ProfessionalStartDate(override val label: String) : ProfessionalEntry(
        label = label,
        isSelected = false
    )

    @StabilityInferred(parameters = 0)
    data class ProfessionalEndDate(override val label: String) : ProfessionalEntry(
        label = label,
        isSelected = false
    )
}
