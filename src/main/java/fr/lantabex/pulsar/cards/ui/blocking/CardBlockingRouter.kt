/*
 * Computes the next or previous screen of the card blocking and reordering flow as a state machine
 * over CardBlockingWorkflow subclasses. goNext and goBack each switch on currentStep, store the
 * chosen step back into it, log it and return it. Many transitions go through resolve helpers that
 * branch on use-case flags, the entry point and the fraud declaration feature. Any path that would
 * end the flow goes through resolveEndStep, which may insert the fraud declaration step first.
 * reset(), or a direct assignment to currentStep, must happen before navigating.
 */
package fr.lantabex.pulsar.cards.ui.blocking

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingEntryPoint
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import timber.log.Timber

internal class CardBlockingRouter(
        private val useCase: CardBlockingUseCase,
        private val pulsarConfiguration: PulsarConfiguration
) {

    /**
     * Reading this before reset() or an assignment throws UninitializedPropertyAccessException.
     */
    lateinit var currentStep: CardBlockingWorkflow

    /**
     * When going back is not allowed, the confirm screen is skipped and the flow ends.
     */
    private fun resolveConfirmStep(): CardBlockingWorkflow {
        return when {
            useCase.isStepBackAllowed() -> CardBlockingConfirmStep()
            else -> resolveEndStep(useCase.isBlockingConfirmed())
        }
    }

    private fun resolvePricingStep(): CardBlockingWorkflow {
        return when {
            useCase.isAutoManufactureEnabled() -> CardBlockingPricingStep()
            else -> CardBlockingConfirmStep()
        }
    }

    /**
     * Only a confirmed block continues to a shipment or order screen, and these are built with
     * forceForward true. Example: confirmed, auto-manufacture off and blocking active gives
     * CardOrderOnlineStep(true).
     */
    private fun resolveShipmentStep(): CardBlockingWorkflow {
        return when {
            useCase.isBlockingConfirmed() -> when {
                useCase.isAutoManufactureEnabled() -> CardBlockingShipmentStep(true)
                useCase.isBlockingActive() -> CardOrderOnlineStep(true)
                else -> CardOrderByPhoneStep(true)
            }
            else -> EndCardBlockingWorkflow(useCase.isBlockingConfirmed())
        }
    }

    private fun resolveOrderPricingStep(): CardBlockingWorkflow {
        return when {
            useCase.isCardLockPending() -> CardOrderPricingStep()
            else -> resolveEndStep(useCase.isBlockingConfirmed())
        }
    }

    /**
     * When going back is not allowed, the reload flag depends on the entry point. ACTIVE_CARD uses
     * isBlockingConfirmed, and BLOCKED_CARD uses isCardUnlockPending.
     */
    private fun resolveOrderResultStep(): CardBlockingWorkflow {
        return when {
            useCase.isStepBackAllowed() -> CardOrderResultStep()
            else -> when (useCase.getEntryPoint()) {
                BlockingEntryPoint.ACTIVE_CARD -> resolveEndStep(useCase.isBlockingConfirmed())
                BlockingEntryPoint.BLOCKED_CARD -> resolveEndStep(useCase.isCardUnlockPending())
            }
        }
    }

    /**
     * The digital disclaimer appears only when isSubmittedByOwner is true. Otherwise the flow ends
     * with the given reload flag.
     */
    private fun resolveDisclaimerStep(shouldReloadCarousel: Boolean): CardBlockingWorkflow {
        return when {
            useCase.isSubmittedByOwner() -> CardDigitalDisclaimerStep()
            else -> resolveEndStep(shouldReloadCarousel)
        }
    }

    /**
     * First real screen after Start. An already blocked card skips the blocking screens and goes
     * straight to ordering, online pricing if blocking is active, else by phone.
     */
    private fun resolveDisclaimerEntry(): CardBlockingWorkflow {
        return when (useCase.getEntryPoint()) {
            BlockingEntryPoint.ACTIVE_CARD -> CardBlockingDisclaimerStep()
            BlockingEntryPoint.BLOCKED_CARD -> when {
                useCase.isBlockingActive() -> CardOrderPricingStep()
                else -> CardOrderByPhoneStep(false)
            }
        }
    }

    private fun resolveReasonStep(): CardBlockingWorkflow {
        return when {
            useCase.isAutoManufactureEnabled() -> CardBlockingPricingStep()
            else -> CardBlockingReasonStep()
        }
    }

    /**
     * The when subject is the constant BLOCKED_CARD, so the branch matches when the entry point
     * equals it.
     */
    private fun resolveStartStep(): CardBlockingWorkflow {
        return when (BlockingEntryPoint.BLOCKED_CARD) {
            useCase.getEntryPoint() -> StartCardBlockingWorkflow()
            else -> resolveEndStep(useCase.isBlockingConfirmed())
        }
    }

    /**
     * Going back from ordering by phone returns to Start only for BLOCKED_CARD, where that step
     * was the first screen.
     */
    private fun resolveBlockedStartStep(): CardBlockingWorkflow {
        return when (useCase.getEntryPoint()) {
            BlockingEntryPoint.ACTIVE_CARD -> resolveEndStep(useCase.isBlockingConfirmed())
            BlockingEntryPoint.BLOCKED_CARD -> StartCardBlockingWorkflow()
        }
    }

    /**
     * For BLOCKED_CARD, the online order screen was never shown, so going back from pricing ends
     * the flow.
     */
    private fun resolveOrderOnlineStep(): CardBlockingWorkflow {
        return when (useCase.getEntryPoint()) {
            BlockingEntryPoint.ACTIVE_CARD -> CardOrderOnlineStep(false)
            BlockingEntryPoint.BLOCKED_CARD -> resolveEndStep(useCase.isCardUnlockPending())
        }
    }

    /**
     * The fraud declaration step is inserted only when the feature is enabled and blocking is
     * confirmed. In that case shouldReloadCarousel is dropped, and the fraud step later recomputes
     * the flag itself.
     */
    private fun resolveEndStep(shouldReloadCarousel: Boolean): CardBlockingWorkflow {
        return when {
            pulsarConfiguration.isFeatureEnabled(CardFeatures.CARD_FEATURE_FRAUD_DECLARATION)
                    && useCase.isBlockingConfirmed() -> CardFraudDeclarationStep()
            else -> EndCardBlockingWorkflow(shouldReloadCarousel)
        }
    }

    /**
     * Trace for ACTIVE_CARD with auto-manufacture off: Start, Disclaimer, Reason, Confirm, Result,
     * then resolveShipmentStep. With auto-manufacture on, Reason leads to Pricing and then
     * resolveConfirmStep. Calling this on the End step throws IllegalStateException.
     */
    fun goNext(): CardBlockingWorkflow {
        currentStep = when (currentStep) {
            is StartCardBlockingWorkflow -> resolveDisclaimerEntry()
            is CardBlockingDisclaimerStep -> CardBlockingReasonStep()
            is CardBlockingReasonStep -> resolvePricingStep()
            is CardBlockingPricingStep -> resolveConfirmStep()
            is CardBlockingConfirmStep -> CardBlockingResultStep()
            is CardBlockingResultStep -> resolveShipmentStep()
            is CardBlockingShipmentStep -> resolveDisclaimerStep(useCase.isBlockingConfirmed())
            is CardOrderByPhoneStep -> resolveEndStep(useCase.isBlockingConfirmed())
            is CardOrderOnlineStep -> resolveOrderPricingStep()
            is CardOrderPricingStep -> resolveOrderResultStep()
            is CardOrderResultStep -> resolveDisclaimerStep(useCase.isCardUnlockPending())
            is CardFraudDeclarationStep -> EndCardBlockingWorkflow(
                    useCase.isBlockingConfirmed() || useCase.isCardUnlockPending()
            )
            is CardDigitalDisclaimerStep -> {
                resolveEndStep(useCase.isBlockingConfirmed() || useCase.isCardUnlockPending())
            }
            is EndCardBlockingWorkflow -> error("No step after procedure has ended!")
        }
        Timber.d("Current step is ${currentStep.javaClass.simpleName}")
        return currentStep
    }

    /**
     * Going back from a result or shipment step ends the flow rather than revisiting earlier
     * screens. Start, End and the digital disclaimer have no previous step and throw
     * IllegalStateException.
     */
    fun goBack(): CardBlockingWorkflow {
        currentStep = when (currentStep) {
            is StartCardBlockingWorkflow -> error("No step before procedure has begun!")
            is CardBlockingDisclaimerStep -> StartCardBlockingWorkflow()
            is CardBlockingReasonStep -> CardBlockingDisclaimerStep()
            is CardBlockingConfirmStep -> resolveReasonStep()
            is CardBlockingPricingStep -> CardBlockingReasonStep()
            is CardBlockingResultStep -> resolveEndStep(useCase.isBlockingConfirmed())
            is CardBlockingShipmentStep -> resolveEndStep(useCase.isBlockingConfirmed())
            is CardOrderByPhoneStep -> resolveBlockedStartStep()
            is CardOrderOnlineStep -> resolveStartStep()
            is CardOrderPricingStep -> resolveOrderOnlineStep()
            is CardOrderResultStep -> resolveEndStep(useCase.isCardUnlockPending())
            is CardFraudDeclarationStep -> EndCardBlockingWorkflow(
                    useCase.isBlockingConfirmed() || useCase.isCardUnlockPending()
            )
            is EndCardBlockingWorkflow -> error("No step back when procedure has ended!")
            is CardDigitalDisclaimerStep -> error("No step back when procedure has ended!")
        }
        Timber.d("Current step is ${currentStep.javaClass.simpleName}")
        return currentStep
    }

    /**
     * Starting point for a fresh run. goNext must follow, because the Start step itself only makes
     * the presenter finish the view.
     */
    fun reset() {
        currentStep = StartCardBlockingWorkflow()
    }
}
