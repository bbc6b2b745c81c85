/*
 * Keeps the user's choices from several steps in mutable fields and a list. Each save method reads
 * that shared state only once user data has been loaded, then sends a single update to
 * PhysicalPersonBapiRepository. Callers must therefore fill the fields or professionalEntries
 * before subscribing, and later changes affect later saves. Each save turns the stored entries
 * into the Bapi model of its endpoint.
 */
package fr.lantabex.pulsar.profile.domain.usecase

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonProfessionalSituationBapi
import fr.lantabex.pulsar.profile.domain.model.PhysicalPersonPublicServiceEntity
import fr.lantabex.pulsar.profile.domain.model.PhysicalPersonStudentEntity
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ContractTypologyType
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalEntry
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepEntry
import fr.lantabex.pulsar.profile.ui.model.PublicFunctionType
import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.formatLong
import fr.lantabex.pulsar.sdk.utils.date.parseDate

import io.reactivex.rxjava3.core.Completable

class PersonalInformationUseCase(
    private val userRepository: UserBapiRepository,
    private val physicalPersonRepository: PhysicalPersonBapiRepository,
) {
    /**
     * category and speciality are read by both savePublicService and saveStudentInfo. year is sent
     * only by saveStudentInfo, and specialityCategory only by savePublicService.
     */
    var category: StepEntry.Category? = null
    var speciality: StepEntry.Speciality? = null
    var year: StepEntry.Year? = null
    var specialityCategory: StepEntry.SpecialityCategory? = null

    /**
     * saveProfessionalSituation picks entries from this list by subtype. For every subtype it
     * keeps the first match, except ProfessionalDescriptionLevel, where the last match wins. A
     * subtype with no entry is sent as null.
     */
    val professionalEntries = mutableListOf<ProfessionalEntry>()

    /**
     * All values are derived inside the lambda, so they reflect professionalEntries as it stands
     * when user data arrives, not when this method is called.
     */
    fun saveProfessionalSituation(): Completable =
        userRepository.loadUserData().concatMapCompletable { userData ->
            val descriptionLevel = professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalDescriptionLevel>()
                .lastOrNull()?.let { ShortTypologyBapi(code = it.professionalId, label = it.label) }
            val sector = professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalSector>()
                .firstOrNull()?.let { ShortTypologyBapi(code = it.professionalId, label = it.label) }
            // The code is mapped through ContractTypologyType.fromId, so the sent code can differ
            // from the entry's own id; the label is sent unchanged.
            val contractType = professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalContractType>()
                .firstOrNull()?.let {
                    ShortTypologyBapi(
                        code = ContractTypologyType.fromId(it.professionalId).code,
                        label = it.label
                    )
                }
            // Sent with every save as a fixed value, whatever entries were chosen.
            val socioProfessionalCategory = ShortTypologyBapi(code = "4", label = "CSP Niveau 4")
            // The label is parsed as a slash date and output with formatLong. A null or
            // unparseable label gives a null start date.
            val startDate =
                professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalStartDate>()
                    .firstOrNull()
                    ?.let { it.label?.parseDate(DateFormatter.slashDate)?.formatLong() }
            val endDate = professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalEndDate>()
                .firstOrNull()
                ?.let {
                    // Unlike the start date, the end date is formatted with isoDate, so the two
                    // dates may be sent in different formats.
                    it.label?.parseDate(DateFormatter.slashDate)
                        ?.format(DateFormatter.isoDate)
                }
            // The label is sent as-is as the employer name, or null if no company entry exists.
            val companyName =
                professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalCompany>()
                    .firstOrNull()?.label

            physicalPersonRepository.updateProfessionalSituation(
                user = userData,
                PhysicalPersonProfessionalSituationBapi(
                    professionalCategory = descriptionLevel,
                    activitySector = sector,
                    employementContract = contractType,
                    professionalCategoryType = socioProfessionalCategory,
                    hiringDate = startDate,
                    endDate = endDate,
                    employerName = companyName
                )
            )
        }

    fun savePublicService(): Completable =
        userRepository.loadUserData().concatMapCompletable { userData ->
            val localPublicFunction = category?.id == PublicFunctionType.LOCAL_PUBLIC_FUNCTION.code
            val stateEmployee = category?.id == PublicFunctionType.STATE_PUBLIC_FUNCTION.code

            // The category fills both the typology entry and the two flags, so the flags always
            // follow typologyEntry.
            physicalPersonRepository.updatePublicService(
                user = userData,
                PhysicalPersonPublicServiceEntity(
                    typologyEntry = category,
                    specialityEntry = speciality,
                    categoryEntry = specialityCategory,
                    isLocalPublicServiceProfession = localPublicFunction,
                    isStatePublicServiceProfession = stateEmployee
                ).toPhysicalPersonPublicServiceBapi()
            )
        }

    /**
     * trying is sent as alternation. category, speciality and year are sent as they are, null
     * included.
     */
    fun saveStudentInfo(trying: Boolean): Completable =
        userRepository.loadUserData().concatMapCompletable { userData ->
            physicalPersonRepository.updateStudent(
                user = userData,
                PhysicalPersonStudentEntity(
                    alternation = trying,
                    studyCategoryEntry = category,
                    studySpecialityEntry = speciality,
                    studyYearEntry = year
                ).toPhysicalPersonStudentBapi()
            )
        }
}
