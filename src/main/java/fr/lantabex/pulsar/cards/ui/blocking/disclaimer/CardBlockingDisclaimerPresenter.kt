/*
 * Decides which parts of the disclaimer screen are shown and runs the locking flow. start combines
 * the lock state, the LOCKING user function, the feature flag, blocking availability and card
 * ownership into calls on the view. When locking is clicked while the function is available and
 * the card is not locked, it loads related persons, builds a warning from them and locks only once
 * the user confirms. In every other case it locks immediately.
 */
package fr.lantabex.pulsar.cards.ui.blocking.disclaimer

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.model.card.CardFeatureStringResource
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardBlockingDisclaimerPresenter(
    scheduler: SchedulerProvider,
    private val blockingUseCase: CardBlockingUseCase,
    private val manageUseCase: CardManageUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManager: TagManager
) : AbstractPresenter<CardBlockingDisclaimerContract.View>(scheduler), CardBlockingDisclaimerContract.Presenter {

    /**
     * Example: null or an empty list gives the single R1 message; a list of two gives the plural
     * resource with quantity 2 and the items joined with ", ".
     */
    private fun buildRelationsMessage(relations: List<*>?): StringFactory = if (relations.isNullOrEmpty()) {
        fromResources(R.string.R1)
    } else {
        fromQuantityResources(R.plurals.a, relations.size, relations.joinToString())
    }

    private fun loadRelationsThenWarn(actionToPerform: () -> Unit) {
        // A failed load still shows the warning, only without names, so the user can always
        // confirm.
        manageUseCase.loadRelatedPersons().handleSubscription(
            onSuccess = { showLockingWarning(it, actionToPerform) },
            onError = { showLockingWarning(null, actionToPerform) }
        )
    }

    /**
     * Any one of the three conditions makes locking unavailable.
     */
    private fun isLockingUnavailable() = blockingUseCase.isCardLocked() ||
        !manageUseCase.hasUserFunction(UserFunctionServiceCode.LOCKING) ||
        !configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_LOCKING)

    private fun showLockingWarning(relations: List<*>?, actionToPerform: () -> Unit) {
        // When no string resource exists for LOCKING, no dialog appears and the action is never
        // run.
        CardFeatureStringResource.getFeatureStringResource(
            UserFunctionServiceCode.LOCKING,
            isLocking = true
        )?.let {
            view.showActionWarning(
                title = it.title,
                message = joinParts(" ", it.message, buildRelationsMessage(relations)),
                actionToPerform = actionToPerform
            )
        }
    }

    /**
     * @see CardBlockingDisclaimerContract.Presenter.showPhoneBlocking
     */
    override fun showPhoneBlocking() {
        view.showPhoneDialog(fromResources(R.string.V))
        tagManager.tag("moyensdepaiement_application_Clickevent_moyensdepaiement_cartesbancaires_opposition_accueil")
    }

    /**
     * @see CardBlockingDisclaimerContract.Presenter.blockOnline
     */
    override fun blockOnline() {
        blockingUseCase.requestNextStep()
    }

    /**
     * @see BasePresenter.start
     */
    override fun start() {
        super.start()
        // The three checks are independent: both layout changes can apply together, and a button
        // text is set in every case.
        if (isLockingUnavailable()) {
            view.showMessageLayout()
        }
        if (!blockingUseCase.isBlockingAvailable()) {
            view.showPhoneOnlyLayout()
        }
        if (blockingUseCase.isCardOwned()) {
            view.setButtonText(R.string.a0)
        } else {
            view.setButtonText(R.string.b0)
        }
    }

    /**
     * @see CardBlockingDisclaimerContract.Presenter.onLockingClicked
     */
    override fun onLockingClicked() {
        // Only available and not yet locked goes through the confirmation warning.
        val (isAvailable, isLocked) = manageUseCase.getUserFunctionPair(UserFunctionServiceCode.LOCKING)

        if (isAvailable && !isLocked) {
            loadRelationsThenWarn {
                blockingUseCase.lockCard()
            }
        } else {
            // Here lockCard runs at once, with no related-persons load and no confirmation.
            blockingUseCase.lockCard()
        }
    }
}
