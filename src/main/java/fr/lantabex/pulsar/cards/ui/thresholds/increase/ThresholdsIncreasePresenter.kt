/*
 * Drives the thresholds increase screen. loadThresholds fetches the card's increase offers, stores
 * the allowed change count and turns each temporary profile into an entry shown by the view.
 * updateNewLimitProfile marks the chosen entry and keeps its profile in limitProfile, which
 * onConfirm then submits with modifyLimitProfile. newThresholdsLimits and limitProfile are mutable
 * state shared by these calls, so entries only exist after a successful load.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.increase

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.thresholds.ThresholdsUseCase
import fr.lantabex.pulsar.cards.ui.model.card.LimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.cards.ui.model.card.toIncreaseEntry
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

/**
 * {@link Presenter} to handle the thresholds increase
 */
@StabilityInferred(parameters = 1)
internal class ThresholdsIncreasePresenter(
    scheduler: SchedulerProvider,
    private val useCase: ThresholdsUseCase,
    private val tagManager: TagManager,
    private val cardId: String,
    private val permanentCode: String,
    private val isCompanionCard: Boolean,
    private val newThresholdsLimits: ArrayList<ThresholdsIncreaseEntry> = arrayListOf()
) : AbstractPresenter<ThresholdsIncreaseContract.View>(scheduler),
    ThresholdsIncreaseContract.Presenter {

    /**
     * Stays 0 until loadThresholds succeeds, and onCancel shows it.
     */
    private var allowedChanges: Int = 0

    /**
     * Gets permanentCode on load, then is replaced by the last chosen entry's profile.
     */
    private var limitProfile: LimitProfile = LimitProfile()

    private fun buildEntries(temporaryLimitProfile: List<ModificationLimitProfile>) {
        // Clearing first keeps repeated loads from duplicating entries.
        newThresholdsLimits.clear()
        temporaryLimitProfile.forEach {
            // Relies on permanentCode having been set by loadThresholds just before this call.
            val increaseEntry = it.toIncreaseEntry(limitProfile.permanentCode)
            // Profiles for which toIncreaseEntry gives null are left out.
            increaseEntry?.also { limit ->
                limit.isCompanionCard = isCompanionCard
                newThresholdsLimits.add(limit)
            }
        }
        view.showEntries(newThresholdsLimits, isCompanionCard)
    }

    override fun onConfirm() {
        tagManager.tag(
            "moyensdepaiement_application_Clickevent_moyensdepaiement_cartesbancaires_plafonds_augmentersesplafonds",
            "agregationAugmentationPlafond" to limitProfile.distributorTemporaryCode
        )
        // With no card id or no chosen temporary code, nothing is submitted and no loader shows,
        // though the tag above has already fired.
        if (cardId.isNotEmpty() &&
            limitProfile.distributorTemporaryCode.isNotEmpty()
        ) {
            view.showLoader()
            useCase.modifyLimitProfile(
                    cardId,
                    limitProfile
                ).handleSubscription(
                onSuccess = { view.closeWithSuccess() },
                onError = { Timber.d(it); view.showGenericError(it) }
            )
        }
    }

    override fun onCancel() {
        view.showAvailabilityMessage(R.string.f4.fromResources(allowedChanges.toString()))
    }

    override fun loadThresholds() {
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_plafonds_augmentersesplafonds",
            "typeAugmentationPlafond" to "augmentation plafond : pour ma carte"
        )
        // On success, permanentCode is stored before buildEntries because entries are built from
        // it, and remainingChanges picks the plural form of the message.
        useCase.loadIncrease(cardId, false).handleSubscription(
            onSuccess = {
                allowedChanges = it.allowedChanges
                limitProfile.permanentCode = permanentCode
                buildEntries(it.temporaryLimitProfile)
                view.showLeftMessage(
                    fromQuantityResources(R.plurals.f, 
                        it.remainingChanges,
                        it.remainingChanges.toString()
                    )
                )
            },
            onError = { view.showGenericError(it) }
        )
    }

    override fun updateNewLimitProfile(thresholdsIncreaseEntry: ThresholdsIncreaseEntry) {
        var isSelected = false
        var isMustCheck = false
        // Stays empty if no entry matches the chosen temporary code.
        var validity = ""
        // isSelected is reset after each entry, so only entries with a matching code take the
        // chosen entry's flag. For example, with entries A, B, C and B chosen as selected, the
        // result is A false, B true, C false.
        newThresholdsLimits.forEach {
            if (it.limitProfile.distributorTemporaryCode == thresholdsIncreaseEntry.limitProfile.distributorTemporaryCode) {
                validity = thresholdsIncreaseEntry.limitProfile.validity
                isSelected = thresholdsIncreaseEntry.isSelected
            }
            it.isSelected = isSelected
            it.isCompanionCard = isCompanionCard
            isSelected = false
        }
        // Replaced whether the entry is being selected or deselected.
        limitProfile = thresholdsIncreaseEntry.limitProfile
        // isMustCheck becomes true if any entry is still selected after the update.
        if (newThresholdsLimits.isNotEmpty()) {
            for (thresholdEntry in newThresholdsLimits) {
                if (thresholdEntry.isSelected) {
                    isMustCheck = true
                    break
                }
            }
        }
        view.showNewThresholds(newThresholdsLimits, validity, isMustCheck)
    }
}
