/*
 * Drives the screen where the user picks a new permanent limit profile for a card. loadThresholds
 * fetches profiles through the use case, turns each into a selectable entry and hands the list to
 * the view. selectThreshold changes the entries in place and refreshes the view. onConfirm maps
 * the selected entry back to its profile by permanent code and publishes it, so it does nothing
 * useful until loadThresholds has set the card id.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection

import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.toIncreaseEntry
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseEntry
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class ThresholdsModificationSelectionPresenter(
    scheduler: SchedulerProvider,
    private val useCase: ThresholdsUseCase,
    private val tagManager: TagManager,
    private val newThresholdsLimits: ArrayList<ThresholdsIncreaseEntry> = ArrayList(),
    private var allNewPermanentProfile: List<ModificationLimitProfile> = emptyList()
) :
    AbstractPresenter<ThresholdsModificationSelectionContract.View>(scheduler),
    ThresholdsModificationSelectionContract.Presenter {

    private var cardId = ""
    private var isCompanionCard = false

    /**
     * Takes the first selected entry and returns the loaded profile that shares its permanent
     * code, or null when no loaded profile matches.
     */
    private fun findSelectedProfile(): ModificationLimitProfile? {
        return allNewPermanentProfile.firstOrNull { permanentProfile ->
            permanentProfile.permanentCode == newThresholdsLimits.firstOrNull { it.isSelected }?.limitProfile?.permanentCode
        }
    }

    private fun rebuildThresholdEntries(newPermanentProfileList: List<ModificationLimitProfile>) {
        allNewPermanentProfile = newPermanentProfileList
        // Clearing before refilling makes a second load replace the entries rather than append to
        // them. Profiles whose toIncreaseEntry gives null are dropped, so the entry list can be
        // shorter than allNewPermanentProfile.
        newThresholdsLimits.clear()
        for (permanentProfile in newPermanentProfileList) {
            permanentProfile.toIncreaseEntry()?.let {
                it.isCompanionCard = isCompanionCard
                newThresholdsLimits.add(it)
            }
        }
        view.setUpThresholdAdapter(newThresholdsLimits, isCompanionCard)
    }

    override fun loadThresholds(cardId: String, isCompanionCard: Boolean) {
        this.isCompanionCard = isCompanionCard
        this.cardId = cardId
        val loadThresholds = useCase.loadPermanentProfile(cardId, false)
        loadThresholds.handleSubscription(
            onSuccess = { rebuildThresholdEntries(it.permanentLimitProfile) },
            onError = { view.showGenericError(it) }
        )
    }

    override fun selectThreshold(
        thresholdsIncreaseEntry: ThresholdsIncreaseEntry,
        hasDerogatoryThresholds: Boolean
    ) {
        // Keeps a single selection: only entries whose permanent code equals the tapped one stay
        // selected, and only if the tapped entry is itself selected, so tapping a deselected entry
        // clears every selection.
        for (thresholdsLimit in newThresholdsLimits) {
            thresholdsLimit.isSelected = thresholdsIncreaseEntry.isSelected &&
                (thresholdsLimit.limitProfile.permanentCode
                    == thresholdsIncreaseEntry.limitProfile.permanentCode)
            thresholdsLimit.isCompanionCard = isCompanionCard
        }
        // The second flag needs both a selection and derogatory thresholds; for example, a
        // selection with hasDerogatoryThresholds false passes false and then true.
        val entryIsSelected = newThresholdsLimits.any { it.isSelected }
        view.updateThresholdAdapter(
            newThresholdsLimits,
            entryIsSelected && hasDerogatoryThresholds,
            entryIsSelected
        )
    }

    override fun onConfirm() {
        // Does nothing when nothing is selected or no card id has been loaded; otherwise it tags
        // the click with the profile's distributor temporary code before publishing.
        findSelectedProfile()?.takeIf { cardId.isNotEmpty() }?.let { profile ->
            tagManager.tag(
                "moyensdepaiement_application_Clickevent_moyensdepaiement_cartesbancaires_plafonds_augmentersesplafonds",
                "agregationAugmentationPlafond" to profile.distributorTemporaryCode
            )
            useCase.publishPermanentProfileResult(profile)
        }
    }
}
