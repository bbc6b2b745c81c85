/*
 * Drives one screen of a step-by-step questionnaire about the user's professional situation, where
 * the professionalType passed in decides which step this screen is. start loads the
 * CspDecisionMaking reference data from the repository, or from a bundled JSON file if that fails,
 * and then renders a stepper, a title and the choices for this step. Answers go through onAction
 * into useCase.professionalEntries, a mutable list shared across screens and read by every find
 * helper, so what earlier screens stored shapes the choices here. onContinue then picks the next
 * screen through an effect, or saves and ends the flow. Most choice lists stay empty until start
 * has filled cspDecisionMaking.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ContractTypeDetail
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.ContractTypologyType
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking.Companion.getLevel
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking.Companion.getProfessionIds
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking.Companion.getProfessionalDescriptionByCode
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking.Companion.getSectorByContract
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking.Companion.toContractTypologies
import fr.lantabex.pulsar.profile.domain.model.professionalsituation.CspDecisionMaking.Companion.toSectors
import fr.lantabex.pulsar.profile.domain.repository.CspRiaRepository
import fr.lantabex.pulsar.profile.domain.usecase.PersonalInformationUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.ContractInput.EMPLOYER_NAME
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.ContractInput.ENDING_DATE
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.ContractInput.HIRING_DATE
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.ProfessionalEntry
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter.indexOfLevel
import fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.step.InterstitialRiaObjectMapper
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel.LEVEL_1
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel.LEVEL_2
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel.LEVEL_3
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_CONTRACT_TYPOLOGIES
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_EMPLOYER_NAME
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_END_DATE
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_LEVEL
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_2
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_3
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_4
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_SECTOR
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType.PROFESSIONAL_START_DATE
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

import kotlinx.coroutines.rx3.await

/**
 * Starts in the Empty state; the screen shows nothing until start sets Loading and then
 * ShowContent.
 */
class PersonalInformationInterstitialProfessionalViewModel(
    dispatcherProvider: DispatcherProvider,
    private val useCase: PersonalInformationUseCase,
    private val cspRepo: CspRiaRepository,
    private val interstitialRiaObjectMapper: InterstitialRiaObjectMapper,
    private val tagManager: TagManager,
    personalInformationProfessionalType: PersonalInformationProfessionalType
) : BaseViewModel(
    dispatcherProvider,
    Empty
) {

    private val professionalType = personalInformationProfessionalType

    /**
     * Null until start's load or fallback finishes; while it is null, choice lists come out empty
     * and level counts are treated as zero.
     */
    private var cspDecisionMaking: CspDecisionMaking? = null

    /**
     * Combines the stored contract typology with the first stored sector to look up the contract's
     * rules (employer inputs, cspN1/cspN4 codes); returns null while the reference data is not
     * loaded.
     */
    private fun findContractTypeDetail(): ContractTypeDetail? {
        val sector = useCase.professionalEntries
            .filterIsInstance<ProfessionalEntry.ProfessionalSector>()
            .firstOrNull()
        return cspDecisionMaking?.let {
            it.getSectorByContract(findContractTypology(),
                sector
            )
        }
    }

    /**
     * Reads the first stored contract-type entry; when none is stored yet, fromId receives a null
     * id.
     */
    private fun findContractTypology(): ContractTypologyType {
        val type = useCase.professionalEntries
            .filterIsInstance<ProfessionalEntry.ProfessionalContractType>()
            .firstOrNull()
        return ContractTypologyType.fromId(type?.professionalId)
    }

    /**
     * Choice steps derive their options from cspDecisionMaking, filtered by what earlier steps
     * stored. Free-text steps return one entry prefilled with the first stored value of their
     * kind, or an empty string, so reopening a screen shows the previous input. The final orEmpty
     * turns the null of an unloaded cspDecisionMaking into an empty list.
     */
    private fun buildCurrentEntries(): List<ProfessionalEntry> = when (this.professionalType) {
        PersonalInformationProfessionalType.PROFESSIONAL_CONTRACT_TYPOLOGIES ->
            cspDecisionMaking?.let { it.toContractTypologies() }
        PersonalInformationProfessionalType.PROFESSIONAL_SECTOR -> cspDecisionMaking?.let {
            it.toSectors(findContractTypology()
            ).filterNotNull()
        }
        PersonalInformationProfessionalType.PROFESSIONAL_LEVEL,
        PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_2,
        PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_3,
        PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_4 -> cspDecisionMaking?.let {
            // Options at this level are narrowed by the profession ids that fit the stored
            // typology and sector, and by the label of the last stored description level, taken as
            // the parent choice; on the first level with nothing stored the label is an empty
            // string.
            it.getLevel(
                findProfessionIds(),
                professionalType.level, findLastDescriptionLevel()?.label.orEmpty()
            )
        }?.map { ProfessionalEntry.ProfessionalDescriptionLevel(it, professionalType.level) }
        PersonalInformationProfessionalType.PROFESSIONAL_EMPLOYER_NAME -> listOf(
            ProfessionalEntry.ProfessionalCompany(
                useCase.professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalCompany>()
                    .firstOrNull()?.label.orEmpty()
            )
        )
        PersonalInformationProfessionalType.PROFESSIONAL_START_DATE -> listOf(
            ProfessionalEntry.ProfessionalStartDate(
                useCase.professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalStartDate>()
                    .firstOrNull()?.label.orEmpty()
            )
        )
        PersonalInformationProfessionalType.PROFESSIONAL_END_DATE -> listOf(
            ProfessionalEntry.ProfessionalEndDate(
                useCase.professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalEndDate>()
                    .firstOrNull()?.label.orEmpty()
            )
        )
    }.orEmpty()

    /**
     * These two items always lead the rendered list, ahead of the step's own entries.
     */
    private fun buildStepperEntries(): List<ProfessionalEntry> = listOf(
        ProfessionalEntry.Stepper(
            professionalType.stepTitle,
            professionalType.stepCount, professionalType.stepInProgress
        ),
        ProfessionalEntry.Title(
            professionalType.title,
        )
    )

    private fun findLastDescriptionLevel(): ProfessionalEntry.ProfessionalDescriptionLevel? =
        useCase.professionalEntries.filterIsInstance<ProfessionalEntry.ProfessionalDescriptionLevel>()
            .lastOrNull()

    /**
     * Empty when the reference data is not loaded, which in turn leaves getLevel with no
     * profession ids to match.
     */
    private fun findProfessionIds(): List<Int> {
        return cspDecisionMaking?.let {
            it.getProfessionIds(
                findContractTypology(), useCase.professionalEntries
                    .filterIsInstance<ProfessionalEntry.ProfessionalSector>()
                    .firstOrNull()
            )
        }.orEmpty()
    }

    /**
     * Shows the Toasting state, then waits for the save to complete before tagging and navigating
     * to the end. Any failure in these steps sends ShowError instead, and GoToEnd is not sent.
     */
    private fun goToEndProfessionalSituation() {
        launchAction({
            setState(ProfessionalEventState.Toasting)
            useCase.saveProfessionalSituation().await()
            tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_confirmation")
            sendEffect(ProfessionalEventEffect.GoToEnd)
        }, {
            sendEffect(ProfessionalEventEffect.ShowError)
        })
    }

    /**
     * Routes the sector and free-text screens. The first matching branch wins, so the order
     * encodes the screen sequence: sector, then employer name, then start date, then end date,
     * then the profession levels. Labels in employers that ContractInput does not recognise are
     * dropped. Example: on the sector screen, a contract listing both EMPLOYER_NAME and
     * HIRING_DATE goes to the employer screen first, and the start date is asked after that screen
     * through the third branch.
     */
    private suspend fun processInput(
        contractTypeDetail: ContractTypeDetail?,
        inputContent: String
    ) {
        val contractInputs = contractTypeDetail?.employers.orEmpty()
            .mapNotNull { ContractInput.findByLabel(it) }

        when {
            // The sector screen stores nothing here, because its choice was already stored by
            // onAction.
            professionalType == PROFESSIONAL_SECTOR && contractInputs.contains(EMPLOYER_NAME) -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_employeur")
                sendEffect(ProfessionalEventEffect.GoToProfessionalInput(PROFESSIONAL_EMPLOYER_NAME))
            }
            professionalType == PROFESSIONAL_SECTOR && contractInputs.contains(HIRING_DATE) -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_datedebutcontrat")
                sendEffect(ProfessionalEventEffect.GoToProfessionalInput(PROFESSIONAL_START_DATE))
            }
            professionalType == PROFESSIONAL_EMPLOYER_NAME && contractInputs.contains(HIRING_DATE) -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_datedebutcontrat")
                addOrReplaceEntry(ProfessionalEntry.ProfessionalCompany(inputContent))
                sendEffect(ProfessionalEventEffect.GoToProfessionalInput(PROFESSIONAL_START_DATE))
            }
            // The end-date branch is checked before the cspN1 branch, so a contract that needs an
            // end date always asks for it before the level questions.
            professionalType == PROFESSIONAL_START_DATE && contractInputs.contains(ENDING_DATE) -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_datefincontrat")
                addOrReplaceEntry(ProfessionalEntry.ProfessionalStartDate(inputContent))
                sendEffect(ProfessionalEventEffect.GoToProfessionalInput(PROFESSIONAL_END_DATE))
            }
            professionalType == PROFESSIONAL_START_DATE && contractTypeDetail?.cspN1?.isNotEmpty()
                .orFalse() -> {
                addOrReplaceEntry(ProfessionalEntry.ProfessionalStartDate(inputContent))
                goToProfessionalLevel()
            }
            professionalType == PROFESSIONAL_END_DATE && contractTypeDetail?.cspN1?.isNotEmpty()
                .orFalse() -> {
                addOrReplaceEntry(ProfessionalEntry.ProfessionalEndDate(inputContent))
                goToProfessionalLevel()
            }
            // No cspN1 but a cspN4 code means the profession is fixed by the contract. The default
            // employer name and the level-4 description found by that code are stored, and the
            // situation is saved at once with no level screens. If the code lookup returns null,
            // only the company is stored. This branch can fire from any of the screens routed
            // here.
            contractTypeDetail?.cspN1?.isEmpty().orTrue() && contractTypeDetail?.cspN4?.isNotEmpty()
                .orFalse() -> {
                addOrReplaceEntry(ProfessionalEntry.ProfessionalCompany(contractTypeDetail?.defaultEmployerName.orEmpty()))
                cspDecisionMaking?.also {
                    it.getProfessionalDescriptionByCode(
                        contractTypeDetail?.cspN4.orEmpty()
                    )?.also { levelEntry ->
                        addOrReplaceEntry(
                            ProfessionalEntry.ProfessionalDescriptionLevel(
                                levelEntry,
                                PersonalInformationProfessionalLevel.LEVEL_4
                            )
                        )
                    }
                }
                goToEndProfessionalSituation()
            }
            else -> {
                goToProfessionalLevel()
            }
        }
    }

    /**
     * Reads the contract details at call time, so they reflect the entries stored so far.
     */
    private fun goToNext(inputContent: String) {
        action {
            processInput(findContractTypeDetail(), inputContent)
        }
    }

    /**
     * EMPLOYER and FREE_LANCE leave the questionnaire through GoToModop, and the tag carries the
     * typology id. WITHOUT_ACTIVITY skips the sector and goes straight to the first level. Every
     * other typology, including whatever fromId returns for a missing entry, goes to the sector
     * screen.
     */
    private fun goToNextFromContractTypology() {
        action {
            when (findContractTypology()) {
                ContractTypologyType.EMPLOYER,
                ContractTypologyType.FREE_LANCE -> {
                    tagManager.tag(
                        "majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_contactconseiller",
                        "motifSortieParcours" to findContractTypology()?.id
                    )
                    sendEffect(ProfessionalEventEffect.GoToModop)
                }
                ContractTypologyType.WITHOUT_ACTIVITY -> {
                    goToProfessionalLevel()
                }
                else -> {
                    tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_secteuractivite")
                    sendEffect(ProfessionalEventEffect.GoToSector)
                }
            }
        }
    }

    /**
     * Counts the options at nextLevel under the last stored parent. Here the label may be null
     * rather than an empty string, unlike in buildCurrentEntries. A null count from unloaded data
     * becomes 0 through orZero.
     */
    private suspend fun goToNextLevel(nextLevel: PersonalInformationProfessionalType) {
        val count = cspDecisionMaking?.let {
            it.getLevel(
                findProfessionIds(),
                nextLevel.level, findLastDescriptionLevel()?.label
            )?.size
        }
        // The next level is only asked when there is more than one choice
        if (count.orZero() > 1) {
            // Example: with 3 candidate professions the next screen opens, while with 1 or 0 the
            // answers stored so far are saved and the flow ends.
            sendEffect(ProfessionalEventEffect.GoToProfessionalInput(nextLevel))
        } else {
            goToEndProfessionalSituation()
        }
    }

    /**
     * Level 1 always moves on to level 2 without counting the options, levels 2 and 3 move on only
     * when there is a real choice, and level 4 or any other level ends the flow.
     */
    private suspend fun handleLevelQuestion() {
        when (professionalType.level) {
            LEVEL_1 -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_questionprofessiondeux")
                sendEffect(ProfessionalEventEffect.GoToProfessionalInput(PROFESSIONAL_LEVEL_2))
            }
            LEVEL_2 -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_questionprofessiontrois")
                goToNextLevel(PROFESSIONAL_LEVEL_3)
            }
            LEVEL_3 -> {
                tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_questionprofessionquatre")
                goToNextLevel(PROFESSIONAL_LEVEL_4)
            }
            else -> {
                goToEndProfessionalSituation()
            }
        }
    }

    /**
     * Shared by several routes (processInput, the WITHOUT_ACTIVITY typology) that all enter the
     * level questions at level 1.
     */
    private suspend fun goToProfessionalLevel() {
        tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_questionprofessionun")
        sendEffect(ProfessionalEventEffect.GoToProfessionalInput(PROFESSIONAL_LEVEL))
    }

    /**
     * Any failure, in the repository or in await, propagates to the error block in start, which
     * takes the fallback path.
     */
    private suspend fun loadSituationInformation() {
        cspDecisionMaking = cspRepo.getProfessionalSituation().await()
        emitContent()
    }

    /**
     * Keeps at most one entry per kind, and one per level for description levels, by overwriting
     * in place so the order of earlier answers is kept. A kind not yet present is appended. Kinds
     * not matched here, such as Stepper or Title, get a null index and are not stored. The -1
     * check treats indexOfLevel like indexOfFirst. Example: for [ContractType A, Sector B], adding
     * Sector C gives [A, C].
     */
    private fun addOrReplaceEntry(professionalEntry: ProfessionalEntry) {
        val professionalEntries = useCase.professionalEntries
        val index = when (professionalEntry) {
            is ProfessionalEntry.ProfessionalContractType -> professionalEntries.indexOfFirst { it is ProfessionalEntry.ProfessionalContractType }
            is ProfessionalEntry.ProfessionalSector -> professionalEntries.indexOfFirst { it is ProfessionalEntry.ProfessionalSector }
            is ProfessionalEntry.ProfessionalDescriptionLevel -> professionalEntries.indexOfLevel(
                professionalEntry.level
            )
            is ProfessionalEntry.ProfessionalCompany -> professionalEntries.indexOfFirst { it is ProfessionalEntry.ProfessionalCompany }
            is ProfessionalEntry.ProfessionalStartDate -> professionalEntries.indexOfFirst { it is ProfessionalEntry.ProfessionalStartDate }
            is ProfessionalEntry.ProfessionalEndDate -> professionalEntries.indexOfFirst { it is ProfessionalEntry.ProfessionalEndDate }
            else -> null
        }
        index?.also {
            if (it != -1) {
                professionalEntries[it] = professionalEntry
            } else {
                professionalEntries.add(professionalEntry)
            }
        }
    }


    /**
     * The rendered list is rebuilt from the current entries each time, so it reflects everything
     * stored up to this call.
     */
    private suspend fun emitContent() {
        setState(
            ProfessionalEventState.ShowContent(
                professionalType.hint,
                buildStepperEntries() + buildCurrentEntries()
            )
        )
    }

    /**
     * Removes only when the tail of the shared list belongs to this screen, and for level screens
     * only when it is also the same level. A second call, or a call on a screen that never stored
     * anything, leaves earlier screens' answers intact.
     */
    fun removeLastEntry() {
        val entries = useCase.professionalEntries
        when (professionalType) {
            PROFESSIONAL_CONTRACT_TYPOLOGIES -> {
                if (entries.lastOrNull() is ProfessionalEntry.ProfessionalContractType) {
                    entries.removeLast()
                }
            }
            PROFESSIONAL_SECTOR -> {
                if (entries.lastOrNull() is ProfessionalEntry.ProfessionalSector) {
                    entries.removeLast()
                }
            }
            PROFESSIONAL_LEVEL, PROFESSIONAL_LEVEL_2, PROFESSIONAL_LEVEL_3, PROFESSIONAL_LEVEL_4 -> {
                val level = professionalType.level
                val last = entries.lastOrNull()
                if (last is ProfessionalEntry.ProfessionalDescriptionLevel && last.level == level) {
                    entries.removeLast()
                }
            }
            PROFESSIONAL_EMPLOYER_NAME -> {
                if (entries.lastOrNull() is ProfessionalEntry.ProfessionalCompany) {
                    entries.removeLast()
                }
            }
            PROFESSIONAL_START_DATE -> {
                if (entries.lastOrNull() is ProfessionalEntry.ProfessionalStartDate) {
                    entries.removeLast()
                }
            }
            PROFESSIONAL_END_DATE -> {
                if (entries.lastOrNull() is ProfessionalEntry.ProfessionalEndDate) {
                    entries.removeLast()
                }
            }
        }
    }

    /**
     * The entry is stored synchronously, before the action block runs. The given list is then
     * re-rendered with isSelected recomputed by equality against the stored entries, so the item
     * just chosen becomes selected and a replaced sibling of the same kind becomes unselected.
     * Entries of other kinds pass through unchanged.
     */
    fun onAction(professionalEntry: ProfessionalEntry, entries: List<ProfessionalEntry>) {
        addOrReplaceEntry(professionalEntry)
        action {
            val newEntries = entries.map { entry ->
                val isSelected = useCase.professionalEntries.contains(entry)
                when (entry) {
                    is ProfessionalEntry.ProfessionalContractType -> entry.copy(isSelected = isSelected)
                    is ProfessionalEntry.ProfessionalSector -> entry.copy(isSelected = isSelected)
                    is ProfessionalEntry.ProfessionalDescriptionLevel -> entry.copy(isSelected = isSelected)
                    else -> entry
                }
            }
            // Replaces the rendered list with newEntries, so the caller's list should already
            // contain the stepper and title items.
            setState(ProfessionalEventState.ShowContent(entries = newEntries))
        }
    }

    /**
     * Choice screens ignore inputContent, because their answer was already stored through
     * onAction; only the screens routed to goToNext use it.
     */
    fun onContinue(inputContent: String) {
        action {
            when (professionalType) {
                PROFESSIONAL_CONTRACT_TYPOLOGIES -> {
                    goToNextFromContractTypology()
                }
                PROFESSIONAL_SECTOR, PROFESSIONAL_EMPLOYER_NAME, PROFESSIONAL_START_DATE, PROFESSIONAL_END_DATE -> {
                    goToNext(inputContent)
                }
                else -> handleLevelQuestion()
            }
        }
    }

    /**
     * The page-load tag fires only on the first step of the questionnaire.
     */
    fun start() {
        if (this.professionalType == PROFESSIONAL_CONTRACT_TYPOLOGIES) {
            tagManager.tag("majcc_application_Pageload_majcc_miseajoursituationprofessionnelle_situationprofessionnelle")
        }
        launchAction({
            setState(ProfessionalEventState.Loading)
            loadSituationInformation()
        }, {
            // Falls back to the bundled CSP file when loading fails
            cspDecisionMaking = interstitialRiaObjectMapper.objectMapper.readFromString(
                interstitialRiaObjectMapper.load(
                    "personalinformation/csp.json"
                ), object : TypeReference<CspDecisionMaking>() {}
            )
            emitContent()
        })
    }
}
