/*
 * Drives one step of a multi-step personal-information interstitial, for either a student or a
 * public-function flow chosen by the step type passed in. start fetches the step data from the
 * API, falls back to local JSON on failure, then renders a header followed by this step's entries,
 * storing any entry the data already marks as selected. Taps go through onAction, which stores the
 * choice in the use case and redraws the list with only that entry marked. onContinue reads the
 * choices held in the use case to send the next-step effect, or saves and ends the flow.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ria.model.profile.personalinformation.PersonalInformationCategoryRia
import fr.lantabex.pulsar.comm.ria.model.profile.personalinformation.PersonalInformationRia
import fr.lantabex.pulsar.comm.ria.model.profile.personalinformation.PersonalInformationSpecialityRia
import fr.lantabex.pulsar.comm.ria.services.PersonInformationRiaApi
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.adapter.StepEntry
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationStepType
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import kotlinx.coroutines.rx3.await

/**
 * The step type given at construction fixes the data source, the entries shown, the page tag and
 * the next-step rules; choices live in useCase so that branches such as the speciality and
 * category steps can read a selection made earlier.
 */
class PersonalInformationInterstitialStepViewModel(
    dispatcherProvider: DispatcherProvider,
    private val interstitialManager: InterstitialManager,
    private val personInformationRiaApi: PersonInformationRiaApi,
    private val interstitialRiaObjectMapper: InterstitialRiaObjectMapper,
    private val tagManager: TagManager,
    private val useCase: PersonalInformationUseCase,
    private val personalInformationStepType: PersonalInformationStepType
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {

    // region internal fields

    private var selectedEntry: StepEntry? = null

    // endregion

    // region public methods

    fun dismiss() {
        interstitialManager.dismiss()
    }

    /**
     * The choice is stored before the action runs, so onContinue sees it right away. entries is
     * the caller's current list without header: the Stepper and Title are rebuilt and prepended,
     * and any other type passes through unchanged. Matching is by id alone across all four types,
     * so tapping id 3 in Years 1, 2, 3 leaves only Year 3 selected.
     */
    fun onAction(stepEntry: StepEntry, entries: List<StepEntry>) {
        selectedEntry = stepEntry
        persistEntry(stepEntry)
        action {
            val predicate: (StepEntry) -> Boolean = { it.id == stepEntry.id }
            setState(
                StepEventState.ShowContent(
                    buildHeaderEntries() + entries.map {
                        when (it) {
                            is StepEntry.Category -> it.copy(isSelected = predicate(it))
                            is StepEntry.Speciality -> it.copy(isSelected = predicate(it))
                            is StepEntry.Year -> it.copy(isSelected = predicate(it))
                            is StepEntry.SpecialityCategory -> it.copy(isSelected = predicate(it))
                            else -> it
                        }
                    }
                )
            )
        }
    }

    /**
     * Branches are tried in order and the first match wins. A STUDY_CATEGORY whose category has
     * specialties goes to the speciality step even if it is the high-school id, and STUDY_YEAR is
     * settled by the alternation flag before the general student branch.
     */
    fun onContinue() {
        action {
            when {
                personalInformationStepType == PersonalInformationStepType.PUBLIC_FUNCTION_TYPOLOGY &&
                        !useCase.category?.specialties.isNullOrEmpty() -> sendEffect(
                    GoToSpecialityPublicFunction
                )

                personalInformationStepType == PersonalInformationStepType.STUDY_CATEGORY &&
                        !useCase.category?.specialties.isNullOrEmpty() -> sendEffect(GoToSpecialityStudy)

                personalInformationStepType == PersonalInformationStepType.STUDY_YEAR &&
                        useCase.category?.shouldAskForAlternation.orFalse() -> sendEffect(
                    GoToAlternationStudy
                )

                // The stored category is set by a tap or by a preselection in the data, so this
                // compares its id with the high-school id.
                personalInformationStepType == PersonalInformationStepType.STUDY_CATEGORY &&
                        useCase.category?.id == PersonalInformationStepType.STUDENT_HIGH_SCHOOL.id -> sendEffect(
                    OnHighSchoolSelected
                )

                // With no alternation to ask, the year step saves the student data and ends the
                // flow.
                personalInformationStepType == PersonalInformationStepType.STUDY_YEAR &&
                        !useCase.category?.shouldAskForAlternation.orFalse() -> goToEnd()

                // Catches every remaining step type for which isStudentPersonalInformation is true
                // and sends it to the year step.
                personalInformationStepType.isStudentPersonalInformation() -> sendEffect(GoToYearStudy)

                personalInformationStepType == PersonalInformationStepType.PUBLIC_FUNCTION_SPECIALITY &&
                        !useCase.speciality?.categories.isNullOrEmpty() -> sendEffect(
                    GoToCategoryPublicFunction
                )

                else -> gotoEndPublicFunction()
            }
        }
    }

    /**
     * Resets the four stored choices only; the view state and selectedEntry are left as they are.
     */
    fun clearSelections() {
        useCase.category = null
        useCase.speciality = null
        useCase.year = null
        useCase.specialityCategory = null
    }

    /**
     * Stores the year from the given id and title, then saves and ends the flow, skipping the year
     * list.
     */
    fun onHighSchoolSelected(id: Int, title: String) {
        useCase.year = StepEntry.Year(id, title)
        action { goToEnd() }
    }

    /**
     * The second lambda is the failure path: the same student or public-function choice as
     * loadPersonInformation picks which local file is parsed, so both paths end in showContent.
     */
    fun start() {
        launchAction(
            {
                setState(StepEventState.Loading)
                loadPersonInformation()
            },
            {
                // On failure, fall back to the bundled local data
                showContent(
                    if (personalInformationStepType.isStudentPersonalInformation()) {
                        interstitialRiaObjectMapper.objectMapper
                            .readFromString(
                                interstitialRiaObjectMapper
                                    .load("personalinformation/student.json"),
                                object : TypeReference<PersonalInformationRia>() {}
                            )
                    } else {
                        interstitialRiaObjectMapper.objectMapper
                            .readFromString(
                                interstitialRiaObjectMapper
                                    .load("personalinformation/publicfunction.json"),
                                object : TypeReference<PersonalInformationRia>() {}
                            )
                    }
                )
            }
        )
    }

    // endregion

    // region internal methods

    private fun List<StepEntry>?.selectFirst(): List<StepEntry>? = apply {
        // apply returns the receiver, so the list, or null, comes back unchanged; the side effect
        // stores only the first entry flagged as selected, which fills the use case from
        // preselected data without a tap.
        this@selectFirst?.firstOrNull { step ->
            step.isSelected.orFalse()
        }?.apply(this@PersonalInformationInterstitialStepViewModel::persistEntry)
    }

    /**
     * The category and speciality steps ignore ria and use the nested lists of the choice stored
     * earlier; with nothing stored, or a null list, only the header is shown.
     */
    private fun buildEntries(ria: PersonalInformationRia?) = when (personalInformationStepType) {
        PersonalInformationStepType.PUBLIC_FUNCTION_CATEGORY -> useCase.speciality?.categories
            .selectFirst()
        PersonalInformationStepType.STUDY_YEAR -> ria?.mapStudyYears().selectFirst()
        PersonalInformationStepType.STUDY_SPECIALITY,
        PersonalInformationStepType.PUBLIC_FUNCTION_SPECIALITY ->
            useCase.category?.specialties.selectFirst()
        else -> ria?.mapCategories().selectFirst()
    } ?: emptyList()

    /**
     * Stepper and Title are always the first two entries, and onAction rebuilds them on every tap.
     */
    private fun buildHeaderEntries() = listOf(
        StepEntry.Stepper(
            personalInformationStepType.stepTitle,
            personalInformationStepType.stepCount,
            personalInformationStepType.stepInProgress
        ),
        StepEntry.Title(personalInformationStepType.title)
    )

    private suspend fun goToEnd() {
        // The confirmation tag, the toast and GoToEnd are sent only after the save completes. A
        // failed save shows the error toast instead of ending the flow.
        launchAction(
            {
                useCase.saveStudentInfo(false).await()
                tagManager.tag("majcc_application_Pageload_majcc_infosetudiant_confirmationmiseajour")
                setState(StepEventState.Toasting())
                sendEffect(GoToEnd)
            },
            {
                setState(StepEventState.Toasting(true))
            }
        )
    }

    /**
     * Unlike goToEnd, the toasting state is set before the save starts, and a failure also sends
     * the error tag.
     */
    private suspend fun gotoEndPublicFunction() {
        setState(StepEventState.Toasting())
        launchAction(
            {
                useCase.savePublicService().await()
                tagManager.tag("majcc_application_Pageload_majcc_infosfonctionpublique_confirmationmiseajour")
                sendEffect(GoToEnd)
            },
            {
                tagManager.tag("majcc_application_Pageload_majcc_infosfonctionpublique_erreur")
                setState(StepEventState.Toasting(true))
            }
        )
    }

    /**
     * Any exception from either await leaves this method and reaches the failure lambda in start.
     */
    private suspend fun loadPersonInformation() {
        showContent(
            if (!personalInformationStepType.isStudentPersonalInformation()) {
                personInformationRiaApi.getCategoriesPublicFunction().await()
            } else {
                personInformationRiaApi.getCategoriesStudent().await()
            }
        )
    }

    /**
     * Called on each showContent, the fallback path included; step types not listed send no tag.
     */
    private fun trackPageLoad() {
        when (personalInformationStepType) {
            PersonalInformationStepType.PUBLIC_FUNCTION_CATEGORY -> "majcc_application_Pageload_majcc_infosfonctionpublique_categorie"
            PersonalInformationStepType.STUDY_CATEGORY -> "majcc_application_Pageload_majcc_infosetudiant_typeetudes"
            PersonalInformationStepType.STUDY_YEAR -> "majcc_application_Pageload_majcc_infosetudiant_anneeetudes"
            PersonalInformationStepType.STUDY_SPECIALITY -> "majcc_application_Pageload_majcc_infosetudiant_specialitesmedecine"
            PersonalInformationStepType.PUBLIC_FUNCTION_TYPOLOGY -> "majcc_application_Pageload_majcc_infosfonctionpublique_typefonction"
            PersonalInformationStepType.PUBLIC_FUNCTION_SPECIALITY -> "majcc_application_Pageload_majcc_infosfonctionpublique_specialitesmedecine"
            else -> null
        }?.let { tagManager.tag(it) }
    }

    /**
     * Each call overwrites only the slot for its own type and leaves the other three as they are;
     * header entries are ignored.
     */
    private fun persistEntry(stepEntry: StepEntry) {
        when (stepEntry) {
            is StepEntry.Category -> useCase.category = stepEntry
            is StepEntry.Speciality -> useCase.speciality = stepEntry
            is StepEntry.Year -> useCase.year = stepEntry
            is StepEntry.SpecialityCategory -> useCase.specialityCategory = stepEntry
            else -> Unit
        }
    }

    private suspend fun showContent(ria: PersonalInformationRia) {
        trackPageLoad()
        setState(StepEventState.ShowContent(buildHeaderEntries() + buildEntries(ria)))
    }

    /**
     * Null flags become false. Null specialties stay null, which buildEntries turns into an empty
     * list and onContinue treats as having no speciality step.
     */
    private fun PersonalInformationRia.mapCategories(): List<StepEntry.Category>? {
        return categories?.map {
            StepEntry.Category(
                it.categoryId,
                it.categoryTitle,
                it.isSelected.orFalse(),
                it.shouldAskForAlternation.orFalse(),
                it.specialties?.mapSpecialities()
            )
        }
    }

    /**
     * Each speciality keeps its own nested categories, which the public-function category step
     * later lists.
     */
    private fun List<PersonalInformationSpecialityRia>.mapSpecialities(): List<StepEntry.Speciality> =
        map {
            StepEntry.Speciality(
                it.id,
                it.title,
                it.isSelected.orFalse(),
                it.categories.mapSpecialityCategories()
            )
        }

    /**
     * A null list stays null, which the PUBLIC_FUNCTION_SPECIALITY branch of onContinue treats as
     * having no category step.
     */
    private fun List<PersonalInformationCategoryRia>?.mapSpecialityCategories(): List<StepEntry.SpecialityCategory>? =
        this?.map {
            StepEntry.SpecialityCategory(
                it.categoryId,
                it.categoryTitle,
                it.isSelected.orFalse()
            )
        }

    /**
     * A null yearsOfStudy gives null, which buildEntries turns into an empty year list.
     */
    private fun PersonalInformationRia.mapStudyYears(): List<StepEntry.Year>? =
        yearsOfStudy?.map {
            StepEntry.Year(
                it.id,
                it.title,
                it.isSelected.orFalse()
            )
        }

    // endregion
}
