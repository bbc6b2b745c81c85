/*
 * Drives the card blocking screens by turning workflow steps from CardBlockingRouter into calls on
 * CardBlockingContract.View. start() subscribes to the use case's action subject, so NextStep and
 * PreviousStep actions move the router and render the step it returns. start(id, entry,
 * isFromDoubtRemoval) first initializes the use case and loads the card and settings. On success
 * it hands startWorkflow to the view as its hidden callback, so the first step is chosen only when
 * the view invokes it. The router's currentStep is the shared state, and it must be set by
 * startWorkflow before any back or next navigation.
 */
package fr.lantabex.pulsar.cards.ui.blocking

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingAction
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingEntryPoint
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class CardBlockingPresenter(
        scheduler: SchedulerProvider,
        private val useCase: CardBlockingUseCase,
        private val router: CardBlockingRouter
) : AbstractPresenter<CardBlockingContract.View>(scheduler), CardBlockingContract.Presenter {

    /**
     * Makes exactly one view call per step, passing isNextScreen through. The Start and End steps
     * show no screen: they finish the view with a request code or a result code. For
     * CardDigitalDisclaimerStep, the message resource depends on whether auto-manufacture is
     * enabled.
     */
    private fun renderStep(step: CardBlockingWorkflow, isNextScreen: Boolean) {
        when (step) {
            is StartCardBlockingWorkflow -> view.finishWithResult(CardIntentHelper.getCardInfoRequestCode())
            is CardBlockingDisclaimerStep -> view.showDisclaimerScreen(isNextScreen)
            is CardBlockingReasonStep -> view.showReasonScreen(isNextScreen)
            is CardBlockingConfirmStep -> view.showConfirmScreen(isNextScreen)
            is CardBlockingPricingStep -> view.showPricingScreen(isNextScreen)
            is CardBlockingShipmentStep -> view.showBlockingProcessResultScreen(isNextScreen)
            is CardBlockingResultStep -> view.showBlockingResultScreen(isNextScreen)
            is CardOrderByPhoneStep -> view.showOrderByPhoneScreen(isNextScreen)
            is CardOrderOnlineStep -> view.showOrderOnlineScreen(isNextScreen)
            is CardOrderPricingStep -> view.showPricingAgainScreen(isNextScreen)
            is CardOrderResultStep -> view.showOrderProcessResultScreen(isNextScreen)
            is CardDigitalDisclaimerStep -> view.showDisclaimerDigitalScreen(
                    isNextScreen,
                    if (useCase.isAutoManufactureEnabled()) R.string.card_digital_disclaimer_auto_manufacture_message
                    else R.string.card_digital_disclaimer_message)
            is CardFraudDeclarationStep -> view.showFraudDeclarationScreen(isNextScreen)
            is EndCardBlockingWorkflow -> view.finishWithResult(CardIntentHelper.getResultCode(step.shouldReloadCarousel))
        }
    }

    /**
     * Errors on the action stream are only logged, so the user is not shown them. LockingCard
     * finishes the view without moving the router.
     */
    private fun subscribeAction() {
        useCase.getActionSubject().handleSubscription(
                onNext = { action ->
                    when (action) {
                        is BlockingAction.NextStep -> {
                            val step = router.goNext()
                            renderStep(step, true)
                        }
                        is BlockingAction.PreviousStep -> {
                            val step = router.goBack()
                            // Back navigation uses the returned step's own forceForward flag,
                            // which is false unless the step was built with true.
                            renderStep(step, step.forceForward)
                        }
                        is BlockingAction.LockingCard -> view.finishWithResult(CardIntentHelper.getDetailRequestCode())
                    }
                },
                onComplete = { },
                onError = { Timber.d(it) }
        )
    }

    /**
     * Same path as a PreviousStep action. It throws if the router is on the Start, End or digital
     * disclaimer step, because goBack has no step before those.
     */
    override fun onBack() {
        val step = router.goBack()
        renderStep(step, step.forceForward)
    }

    /**
     * The result code is derived from whether blocking is confirmed or an unlock is pending. For
     * example, a confirmed block gives getResultCode(true) even if no unlock is pending.
     */
    override fun onCancel() {
        view.finishWithResult(CardIntentHelper.getResultCode(useCase.isBlockingConfirmed() || useCase.isCardUnlockPending()))
    }

    /**
     * The doubt-removal path jumps straight to the reason step without reset(), which also
     * initializes the lateinit currentStep. Otherwise reset() sets Start, and goNext resolves the
     * real first screen from the entry point.
     */
    fun startWorkflow() {
        if (useCase.isFromDoubtRemoval()) {
            router.currentStep = CardBlockingReasonStep()
            renderStep(router.currentStep, true)
        } else {
            router.reset()
            val nextStep = router.goNext()
            renderStep(nextStep, true)
        }
    }

    /**
     * Must run before any screen emits actions, or NextStep and PreviousStep are never routed.
     */
    override fun start() = subscribeAction()

    /**
     * An empty id skips initialization and loading entirely and only shows the generic message.
     */
    override fun start(id: String, entry: BlockingEntryPoint, isFromDoubtRemoval: Boolean) {
        if (id.isNotEmpty()) {
            useCase.initialize(id, entry, isFromDoubtRemoval)
            useCase.loadCardAndSettings().handleSubscription(
                    onSuccess = { view.setHiddenCallback { startWorkflow() } },
                    onError = { error -> view.showGenericError(error) }
            )
        } else view.showGenericMessage()
    }
}
