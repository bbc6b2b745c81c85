/*
 * Drives the card blocking pricing step. On start it shows the pricing link taken from the card
 * module configuration, and it passes only non-empty mentions to the view. On confirm or cancel it
 * sets on the blocking use case whether stepping back is allowed, then asks the use case for the
 * next step.
 */
package fr.lantabex.pulsar.cards.ui.blocking.pricing

import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardPricingPresenter(scheduler: SchedulerProvider,
                           private val useCase: CardBlockingUseCase,
                           private val configuration: PulsarConfiguration,
                           private val tagManager: TagManager
    ) : AbstractPresenter<CardPricingContract.View>(scheduler), CardPricingContract.Presenter {

    override fun loadMentions(mentions: String) {
        if(mentions.isNotEmpty()) {
            view.showMentions(mentions)
        }
    }

    override fun confirmBlocking() {
        // Confirming allows a step back before the next step is requested.
        useCase.setStepBackAllowed(true)
        refreshCardState()
    }

    override fun cancelBlocking() {
        // When the flow comes from doubt removal the view goes back, but the method continues:
        // stepping back is still disabled and the next step is still requested.
        if(useCase.isFromDoubtRemoval()) {
            view.goBack()
        }

        useCase.setStepBackAllowed(false)
        refreshCardState()
    }

    override fun start() {
        // Reads the CARD_NEW_PRICING_CONDITION technical parameter from the card module
        // configuration as the link URL.
        view.showPricingConditionsLink(configuration.findCardModuleConfiguration().formatTechnicalParam(CardParams.CARD_NEW_PRICING_CONDITION))
    }

    fun refreshCardState() {
        useCase.requestNextStep()
    }

    override fun trackEvent(tag: String) {
        tagManager.tag(tag)
    }
}
