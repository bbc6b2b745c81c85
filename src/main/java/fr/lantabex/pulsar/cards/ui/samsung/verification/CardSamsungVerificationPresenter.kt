/*
 * Drives the in-app card verification screen for Samsung wallet enrollment. onExtraTextReceived
 * starts the flow: if the feature flag is on, it matches a card from the encoded payload, shows it
 * and then loads its visual; if the flag is off, it shows an information message. Each error or
 * disabled screen offers an action that logs out and then closes the view. onConfirmClicked reads
 * the SecurPass status and then either confirms or emits an enrollment action, and both of those
 * go through the same use case.
 */
package fr.lantabex.pulsar.cards.ui.samsung.verification

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.configuration.CardFeatures
import fr.lantabex.pulsar.cards.domain.usecase.samsung.CardSamsungEnrollmentUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatCompactDate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import java.util.NoSuchElementException

/**
 * The view comes from AbstractPresenter, and the scheduler is only passed up to it so that
 * handleSubscription can run the reactive calls.
 */
internal class CardSamsungVerificationPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CardSamsungEnrollmentUseCase,
    private val imageLoader: ImageLoader,
    private val cardVisualHelper: CardVisualHelper,
    private val pulsarConfig: PulsarConfiguration,
    private val securPassRepository: SecurPassRepository,
    private val tagManager: TagManager,
    private val sessionManager: SessionManager
) : AbstractPresenter<CardSamsungVerificationContract.View>(scheduler),
    CardSamsungVerificationContract.Presenter {

    /**
     * Both branches end in a use-case call: an active SecurPass user confirms right away, and
     * everyone else emits an enrollment action.
     */
    override fun onConfirmClicked() {
        // Check the SecurPass status before going on with the enrollment.
        securPassRepository.getFullStatus().handleSubscription(
            { status ->
                // The user is already enrolled on SecurPass.
                if (status.isUserEnrolledActive) {
                    // Reuses the back handling, so an already active user leaves the screen the
                    // same way as pressing back.
                    onBackPressed()
                } else {
                    // Otherwise trigger the enrollment with the local status.
                    useCase.emitEnrollmentAction(
                        isEnrolledOnValidation = status.isUserEnrolledOnValidation,
                        activationDate = status.getActivationDate()?.formatCompactDate().orEmpty()
                    )
                }
            },

            { error ->
                // The status could not be read: trigger the enrollment as not locally enrolled.
                useCase.emitEnrollmentAction(isEnrolledOnValidation = false)
            }
        )
    }

    /**
     * Back does not close the view here; it only confirms through the use case.
     */
    override fun onBackPressed() {
        useCase.confirm()
    }

    /**
     * The payload is handed unchanged to the use case for card matching.
     */
    override fun onExtraTextReceived(encodedPayload: String) {
        // With the flag off, no matching is attempted, and the screen still sends the error tag.
        if (pulsarConfig.isFeatureEnabled(CardFeatures.CARD_FEATURE_SAMSUNG_ENROLLMENT)) {
            // The loader appears before the asynchronous match, and the next view call is either
            // showCard or one of the error screens.
            view.showLoader()

            useCase.matchCardFromPayload(encodedPayload).handleSubscription(
                {
                    view.showCard(it)

                    // Pageload tag
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_inappverification_ajout")

                    // The bitmap is requested only after the card is shown, so a failed fetch just
                    // swaps in the default visual and keeps the card details.
                    imageLoader.fetchBitmap(
                        cardVisualHelper.getVisualUrl(
                            it.visualName
                        )
                    ).handleSubscription(
                        { view.showCardImage(it) },
                        { view.showDefaultCardImage() }
                    )
                },
                {
                    // The exception type picks the screen: a missing match gets a generic error
                    // with a custom action label, IllegalArgumentException gets the
                    // already-registered message, and anything else gets a generic error with the
                    // default label.
                    when (it) {
                        is NoSuchElementException -> {
                            view.showGenericError(
                                it,
                                retryActionName = R.string.card_samsung_verification_error_action.fromResources(),
                                retryAction = { logoutBeforeFinish() }
                            )
                        }

                        is IllegalArgumentException -> {

                            view.showGenericMessage(
                                MessageOptions(
                                    title = R.string.card_error_wallet_samsung_already_registered_title.fromResources(),
                                    message = R.string.card_error_wallet_samsung_already_registered_description.fromResources()
                                ),
                                ActionOptions(
                                    primaryActionName = R.string.card_error_wallet_samsung_action.fromResources(),
                                    primaryAction = { logoutBeforeFinish() })
                            )
                        }

                        else -> {
                            view.showGenericError(
                                it,
                                retryAction = { logoutBeforeFinish() },
                            )
                        }
                    }

                    // Error tag
                    tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_inappverification_erreur")
                }
            )

        } else {
            view.showGenericMessage(
                MessageOptions(message = R.string.card_wallet_samsung_not_enabled_info.fromResources()),
                ActionOptions(primaryAction = { logoutBeforeFinish() })
            )

            // Error tag
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_inappverification_erreur")
        }

    }

    /**
     * onErrorComplete turns a failed logout into completion, so the view still closes; it closes
     * only once logout has ended.
     */
    fun logoutBeforeFinish() {
        sessionManager.logout().onErrorComplete().handleSubscription(
            onSuccess = { view.close() }
        )
    }
}
