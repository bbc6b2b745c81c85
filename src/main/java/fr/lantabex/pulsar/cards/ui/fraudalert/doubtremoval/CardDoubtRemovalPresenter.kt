/*
 * Drives a card fraud-alert doubt-removal screen. It first loads fraud-center contact information,
 * then either reports an error for a card handed in from a list or fetches the oldest fraud alert,
 * its card and the SecurPass enrolment status to pick a view state. start() and loadDoubtRemoval
 * share the isFromErrorList flag. Results reach the view as card details and icon plus one
 * outcome: a doubt-removal choice, missing information with a call option, or an error with a
 * fraud-center message. submitDoubtRemoval only picks the next screen to open.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.doubtremoval

import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.model.card.CardEntity
import fr.lantabex.pulsar.cards.domain.repository.card.CardRepository
import fr.lantabex.pulsar.cards.domain.repository.fraudalert.FraudAlertRepository
import fr.lantabex.pulsar.cards.domain.usecase.fraudalert.CardFraudAlertUseCase
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.cards.ui.model.card.toCardUi
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

internal class CardDoubtRemovalPresenter(
    scheduler: SchedulerProvider,
    private val cardRepository: CardRepository,
    private val securPassRepository: SecurPassRepository,
    private val imageLoader: ImageLoader,
    private val cardVisualHelper: CardVisualHelper,
    private val configuration: PulsarConfiguration,
    private val fraudAlertRepository: FraudAlertRepository,
    private val cardFraudAlertUseCase: CardFraudAlertUseCase
) : AbstractPresenter<CardDoubtRemovalContract.View>(scheduler),
    CardDoubtRemovalContract.Presenter {

    /**
     * Set by loadDoubtRemoval. While true, start() does nothing, so loadDoubtRemoval must run before start()
     * for the error-list path to replace the normal flow.
     */
    private var isFromErrorList = false
    /**
     * Holds the card model last built by getFraudDoubtRemovalInfo and stays null until that load
     * succeeds.
     */
    private var cardUiModel: CardUiModel? = null

    override fun start() {
        if (!isFromErrorList) {
            // Fraud-center info is loaded first so that showFraudCenterInfo and
            // showFraudCenterMessage can later read fraudCenterInformation. Both callbacks
            // continue, so a failed load still reaches the availability check.
            cardFraudAlertUseCase.loadFraudCenterInformation(configuration.userParameters.bankCode).handleSubscription(
                {
                    view.showLoader()
                    if (isDoubtRemovalAvailable())
                        getFraudAlert()
                    else {
                        showFraudCenterInfo()
                        view.showMissingInformation()
                    }
                },
                {
                    // On failure the unavailable case shows a contact error directly instead of
                    // looking up a phone number.
                    if (isDoubtRemovalAvailable()) getFraudAlert()
                    else {
                        view.showContactError()
                        view.showMissingInformation()
                    }
                }
            )
        }
    }

    override fun loadDoubtRemoval(isDoubtRemovalOnErrorFromList: Boolean, cardFraudAlertEntity: CardEntity?) {
        this.isFromErrorList = isDoubtRemovalOnErrorFromList
        if (isDoubtRemovalOnErrorFromList) {
            // Both callbacks show the same result. The load only decides whether
            // showFraudCenterMessage finds a phone number to display.
            cardFraudAlertUseCase.loadFraudCenterInformation(configuration.userParameters.bankCode).handleSubscription(
                { showCardResult(cardFraudAlertEntity) },
                { showCardResult(cardFraudAlertEntity) }
            )
        }
    }

    override fun submitDoubtRemoval(isDoubtRemovalOnError: Boolean) {
        if (isDoubtRemovalOnError) view.openCardsManage()
        else view.openAccountsSynthesis()
    }

    /**
     * The configuration feature flag and the user's function rights must both allow doubt removal.
     * If either one does not, the result is false.
     */
    private fun isDoubtRemovalAvailable(): Boolean {
        return configuration.isFeatureEnabled(CardFeatures.CARD_FEATURE_FRAUD_ALERT_DOUBT_REMOVAL) &&
                cardFraudAlertUseCase.isFunctionAvailable(UserFunctionServiceCode.DOUBT_REMOVAL)
    }

    /**
     * A null or empty phone number falls through to showContactError. Otherwise the number becomes
     * a call option.
     */
    private fun showFraudCenterInfo() {
        cardFraudAlertUseCase.fraudCenterInformation
            ?.phone
            ?.takeUnless { it.isEmpty() }
            ?.let(view::showFraudCenterCallOption)
            ?: view.showContactError()
    }

    /**
     * Uses the same phone check as showFraudCenterInfo, but feeds error screens. A usable number
     * goes into showFraudCenterError, and otherwise a generic info-box error is shown.
     */
    private fun showFraudCenterMessage() {
        cardFraudAlertUseCase.fraudCenterInformation
            ?.phone
            ?.takeUnless { it.isEmpty() }
            ?.let(view::showFraudCenterError)
            ?: view.showInfoBoxError()
    }

    /**
     * A null card skips the details, but the fraud-center message and the doubt-removal error are
     * still shown.
     */
    private fun showCardResult(cardEntity: CardEntity?) {
        cardEntity?.let { view.showCardDetails(it.toCardUi()) }
        showFraudCenterMessage()
        view.showDoubtRemovalError()
    }

    private fun getFraudAlert() {
        fraudAlertRepository.getOldestFraudAlert().handleSubscription(
            {
                // An empty cardId means the alert names no card, so it is handled like a failed
                // fetch.
                if (it.cardId.isNotEmpty()) {
                    // The use case is updated from the alert before the card is looked up.
                    cardFraudAlertUseCase.updateFromFraudAlert(it)
                    getFraudDoubtRemovalInfo(it.cardId)
                } else {
                    showFraudCenterMessage()
                    view.showDoubtRemovalError()
                }
            },
            {
                showFraudCenterMessage()
                view.showDoubtRemovalError()
            }
        )
    }

    private fun getFraudDoubtRemovalInfo(cardId: String) {
        (Single.zip(
                cardRepository.getCard(cardId),
                securPassRepository.getFullStatus().onErrorReturn {
                    // A SecurPass failure becomes OnError instead of failing the zip. The card
                    // details therefore still show, and the when below handles the error. Only a
                    // getCard failure reaches the error callback.
                    SecurPassEnrolmentStatus.OnError
                }, BiFunction { cardEntity: CardEntity, securPassEnrolmentStatus: SecurPassEnrolmentStatus ->
                    Pair(cardEntity, securPassEnrolmentStatus)
                })).handleSubscription(
            { (cardEntity, enrolmentStatus) ->
                cardEntity.toCardUi().let { cardUiModel ->
                    this.cardUiModel = cardUiModel
                    view.showCardDetails(cardUiModel)
                    // The icon loads on its own. Its failure only swaps in the default icon and
                    // does not change the outcome chosen below.
                    getCardIcon(cardVisualHelper.getMiniVisualUrl(cardUiModel.visualName))

                    // For example, a status with isUserEnrolledLocally true gets the choice. Any
                    // other non-error status shows missing information with the call option, or a
                    // contact error when no phone number is known.
                    when {
                        enrolmentStatus == SecurPassEnrolmentStatus.OnError -> {
                            showFraudCenterMessage()
                            view.showDoubtRemovalError()
                        }
                        enrolmentStatus.isUserEnrolledLocally -> view.showDoubtRemovalChoice()
                        else -> {
                            showFraudCenterInfo()
                            view.showMissingInformation()
                        }
                    }
                }
            }, {
                showFraudCenterMessage()
                view.showDoubtRemovalError()
            })
    }

    /**
     * Called from getFraudDoubtRemovalInfo with the card's mini visual URL once the card details
     * are on screen.
     */
    fun getCardIcon(url: String) {
        imageLoader.fetchBitmap(url).handleSubscription(
            view::showCardIcon,
            {
                view.showDefaultCardIcon()
            }
        )
    }
}
