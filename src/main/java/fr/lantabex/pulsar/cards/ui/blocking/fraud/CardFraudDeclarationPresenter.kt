/*
 * Drives the fraud-declaration screen. On start it sends a page-load tag and shows a description
 * holding the current card's last PAN digits, read from CardDataProvider. Both actions end by
 * asking CardBlockingUseCase for the next step. The declaration action first builds the card URL
 * and hands it to the view. That URL comes from the card module configuration, the current card's
 * id and the user's bank code.
 */
package fr.lantabex.pulsar.cards.ui.blocking.fraud

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardParams
import fr.lantabex.pulsar.cards.configuration.findCardModuleConfiguration
import fr.lantabex.pulsar.cards.domain.usecase.CardDataProvider
import fr.lantabex.pulsar.cards.domain.usecase.card.CardBlockingUseCase
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.comm.ria.routes.buildCardUrl
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardFraudDeclarationPresenter(
    scheduler: SchedulerProvider,
    private val blockingUseCase: CardBlockingUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val cardDataProvider: CardDataProvider
) : AbstractPresenter<CardFraudDeclarationContract.View>(scheduler), CardFraudDeclarationContract.Presenter {

    // region CardFraudDeclarationContract.Presenter

    override fun openDeclarationPage() {
        // This is looked up on each call, not stored in the presenter.
        val cardModuleConfiguration = configuration.findCardModuleConfiguration()
        // The path is combined with the current card's id and the user's bank code.
        view.showUrl(
            buildCardUrl(
                fraudDeclarationUrl = cardModuleConfiguration.formatTechnicalParam(CardParams.CARD_FRAUD_DECLARATION),
                cardId = cardDataProvider.currentCard.cardId,
                bankCode = configuration.userParameters.bankCode,
            )
        )
        // This comes after showUrl, so the web page is requested before the blocking flow moves
        // on.
        blockingUseCase.requestNextStep()
    }

    override fun blockCard() {
        // Blocks directly without showing any page; this is the same call the declaration path
        // makes last.
        blockingUseCase.requestNextStep()
    }

    // endregion

    // region AbstractPresenter

    override fun start() {
        super.start()
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_contestationoperation_voulezvouscontester"
        )
        // Needs a current card. The digits become the format argument of a resource string that
        // the view resolves later, so no text is built here.
        val lastDigitsCard = cardDataProvider.currentCard.toCardUi().lastPanNumbers()
        view.showDescription(
            fromResources(
                R.string.mp_be_blocking_fraud_declaration_description,
                lastDigitsCard
            )
        )
    }

    // endregion
}
