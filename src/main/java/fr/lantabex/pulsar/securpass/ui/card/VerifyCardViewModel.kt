/*
 * Drives the card-verification step of SecurPass enrolment, turning use-case results into
 * VerifyCardState values for the screen. retrieveStartEnrolmentData loads the enrolment data and
 * stores it in the shared fields. It then skips card input for mail-only enrolment, rejects a
 * malformed control token, or shows the formatted card number and loads a card image. validate
 * reads the stored cardVerification to build the PAN sent to startEnrolment, so it expects
 * retrieveStartEnrolmentData to have run first for card entry. Failures are sorted into wrong-PAN,
 * locked and generic cases, and each sends an analytics error tag before it changes state.
 */
package fr.lantabex.pulsar.securpass.ui.card

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.SecurPassFeatures
import fr.lantabex.pulsar.securpass.configuration.SecurPassParams
import fr.lantabex.pulsar.securpass.configuration.findSecurPassModule
import fr.lantabex.pulsar.securpass.configuration.isMandatoryOtpMailEnrolment
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassPanLockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassWrongPanException
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.model.EMPTY
import fr.lantabex.pulsar.securpass.domain.usecase.model.EligibilityType
import fr.lantabex.pulsar.securpass.domain.usecase.model.EnrolledType
import fr.lantabex.pulsar.securpass.domain.usecase.model.StartEnrolmentData
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.applyPanMask
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.formatCardNumber
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.type.UserInputState
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * ViewModel for Verify Card screen.
 */
class VerifyCardViewModel(
    dispatcherProvider: DispatcherProvider,
    private val enrolmentUseCase: SecurPassEnrolmentUseCase,
    private val imageLoader: ImageLoader,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val stateUseCase: SecurPassStateUseCase
) : BaseViewModel(dispatcherProvider, Empty) {

    /** Current state of user input. **/
    private var userInputState = UserInputState.DEFAULT
    /** current card to verify. **/
    private var cardVerification = EMPTY
    /** current start enrolment data. **/
    private var startEnrolmentData = StartEnrolmentData()

    /**
     * handle a generic error
     */
    private suspend fun handleUnexpectedError(exception: Exception) {
        // The error type is derived from the exception itself, so different unexpected failures
        // are tagged differently under the same page-load error name.
        tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur",
            SecurPassCustomTags.ErrorType.fromThrowable(exception)
        )
        // Called from validate's onError, a suspend context, so this method calls setState
        // directly, while the two sibling handlers wrap it in action.
        setState(VerifyCardState.Error)
    }

    /**
     * handle a locked card error
     */
    private fun handleLockedError() {
        // A locked PAN is always tagged as SEVERAL_INPUT, because the lock follows repeated wrong
        // entries.
        tagManager.sendErrorTag("securpass_application_Pageload_activation_erreur", SecurPassCustomTags.ErrorType.SEVERAL_INPUT
        )

        action { setState(VerifyCardState.Locked) }
    }

    /**
     * Handle a wrong PAN exception
     */
    private fun handleWrongPanError(remainingAttempts: Int) {
        // The remaining-attempts count is not part of the tag; it only reaches the screen through
        // the state below.
        tagManager.sendErrorTag("securpass_application_Pageload_verificationidentitesaisiepanko",
            SecurPassCustomTags.ErrorType.WRONG_INPUT
        )

        // The screen receives the count from SecurPassWrongPanException, for example 2 when two
        // tries remain.
        action { setState(VerifyCardState.RemainingAttempts(remainingAttempts)) }
    }

    /**
     * detect if we need to do step_up or not
     */
    fun detectMode() {
        // This reads the SecurPass state once; isOtpMail is true only when eligibility is exactly
        // OTP_MAIL. On failure the input state is reset and the screen gets Error without a tag.
        launchAction(
            block = {
                val securPassState = stateUseCase.fetchState().await()
                setState(
                    VerifyCardState.Loading(
                        isOtpMail = securPassState.eligibilityType == EligibilityType.OTP_MAIL
                    )
                )
            },
            onError = { throwable ->
                userInputState = UserInputState.DEFAULT
                setState(VerifyCardState.Error)
                Timber.e(throwable)
            }
        )
    }

    /**
     * cancel SecurPass enrolment
     */
    fun cancelEnrolment() {
        // The use case is called directly without launchAction, so no state change or error
        // handling happens here.
        enrolmentUseCase.postponeEnrolment()
    }

    /**
     * validate step up with otp mail
     */
    fun validateWithOtpMail() {
        // The input is empty because validate ignores userInput for any type other than CARD.
        validate("", EnrolmentType.OTP_MAIL)
    }

    /**
     * handle end otp step up
     */
    fun handleStepUpCancelled(isFromOnBoarding: Boolean) {
        // Disconnect is requested only when all three conditions hold, for example onboarding with
        // an OTP_MAIL enrolment and mandatory mail enrolment configured; if any one is false,
        // shouldDisconnect is false.
        val shouldDisconnect = isFromOnBoarding
                && startEnrolmentData.enrolledType == EnrolledType.OTP_MAIL
                && configuration.isMandatoryOtpMailEnrolment

        // EndStepUp is emitted whatever the outcome, so the screen always gets a way to leave the
        // step-up.
        action { setState(VerifyCardState.EndStepUp(shouldDisconnect)) }
    }

    /**
     * Load the card image from its visual id
     */
    fun loadImageCard(visualId: String) {
        // Errors here are only logged, so a failed image load leaves the card number screen as it
        // is.
        launchAction(
            block = {
                if (visualId.isNotEmpty()) { //Load image only if visualId is not empty
                    // The URL is the configured CARD_VISUAL prefix followed by visualId and
                    // ".png"; with visualId "V42" it ends in "V42.png".
                    val imageURL = "${this.configuration.findSecurPassModule().formatTechnicalParam(
                        SecurPassParams.CARD_VISUAL
                    )}$visualId.png"

                    // The state is set only after the bitmap arrives, so no Visual state is
                    // emitted for an empty id.
                    setState(
                        VerifyCardState.Visual(
                            imageLoader.fetchBitmap(imageURL).await()
                        )
                    )
                }
            },
            onError = { throwable -> Timber.e(throwable) }
        )
    }

    /**
     * Load image in getCard usecase
     */
    fun loadImageCardWithGetCardsCall(pan: String) {
        // Cards are matched on their last four characters only, and the first match wins; with pan
        // "XXXXXXXXXXXX1234", any card whose mask ends in "1234" is used.
        launchAction(
            block = {
                val uniqueCard = enrolmentUseCase.getCardsCarouselViewV2().await()
                    .firstOrNull { it.primaryAccountNumberMask.takeLast(4) == pan.takeLast(4) }

                uniqueCard?.let {
                    // Same URL shape as loadImageCard, but built from the matched card's
                    // cardVisualName instead of a visual id.
                    val imageURL = "${ this.configuration.findSecurPassModule().formatTechnicalParam(
                        SecurPassParams.CARD_VISUAL
                    )}"+ "${uniqueCard.cardVisualName}.png"
                    // If no card matches, this block is skipped and no Visual state is sent.
                    val imageCard = imageLoader.fetchBitmap(imageURL).await()

                    // The image is shown only after both the card list and the bitmap have loaded.
                    setState(VerifyCardState.Visual(imageCard))
                }
            },
            onError = { throwable -> Timber.e(throwable) }
        )
    }

    /**
     * Retrieve start enrolment data
     */
    fun retrieveStartEnrolmentData() {
        // Stores startEnrolmentData and cardVerification for later use by validate and
        // handleStepUpCancelled; a null cardVerification becomes EMPTY.
        launchAction(
            block = {
                startEnrolmentData = enrolmentUseCase.loadStartEnrolmentData().await()
                cardVerification = startEnrolmentData.cardVerification ?: EMPTY

                if (startEnrolmentData.enrolledType == EnrolledType.OTP_MAIL
                    && cardVerification == EMPTY
                ) {
                    // When the enrolment is mail-only and there is no card data, the user is never
                    // asked for a PAN; validate reports its own failures through its onError.
                    validate(userInput = "", enrolmentType = EnrolmentType.OTP_MAIL)
                    // The screen is told no card input is needed right after validate is called,
                    // and the method returns before the token check.
                    setState(VerifyCardState.NoCardInfoNeeded)
                    return@launchAction
                }

                // the control token must be 16 characters long
                if (cardVerification.controlToken.isNullOrEmpty()
                    || cardVerification.controlToken?.length != 16
                ) {
                    // A control token that is null, empty, or any length other than 16 (for
                    // example 15 characters) ends here with a technical error tag.
                    tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur",
                        SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                    )

                    // The return keeps the Verification state and image loading from running for
                    // invalid card data.
                    setState(VerifyCardState.Error)
                    return@launchAction
                }

                setState(
                    VerifyCardState.Verification(
                        cardVerification.formatCardNumber()
                    )
                )

                if (configuration.isFeatureEnabled(SecurPassFeatures.SECURPASS_REQUIRE_VISUAL_ID)) {
                    // With the feature enabled, the image comes straight from the stored visualId.
                    loadImageCard(cardVerification.visualId)
                } else {
                    // Otherwise the card list is fetched and searched by the masked PAN's last
                    // four characters.
                    loadImageCardWithGetCardsCall(cardVerification.primaryAccountNumberMask)
                }
            },
            onError = { throwable ->
                userInputState = UserInputState.DEFAULT
                tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur",
                    SecurPassCustomTags.ErrorType.fromThrowable(throwable)
                )

                setState(VerifyCardState.Error)
                Timber.e(throwable)
            }
        )
    }

    /**
     * validate user's input for enrolment
     */
    fun validate(userInput: String, enrolmentType: EnrolmentType = EnrolmentType.CARD) {
        // userInputState is reset to DEFAULT only in onError; after a successful startEnrolment it
        // keeps VALIDATION_PROCESSING.
        launchAction(
            block = {
                userInputState = UserInputState.VALIDATION_PROCESSING
                val expectedUserInput = when (enrolmentType) {
                    // Only CARD entries send a PAN, built by applyPanMask from the stored mask and
                    // the user's input; every other type sends null.
                    EnrolmentType.CARD -> applyPanMask(cardVerification.primaryAccountNumberMask, userInput)
                    else -> null
                }
                enrolmentUseCase.startEnrolment(expectedUserInput, enrolmentType).await()
            },
            onError = { throwable ->
                userInputState = UserInputState.DEFAULT
                when (throwable) {
                    is SecurPassWrongPanException -> handleWrongPanError(
                        throwable.remainingAttempts
                    )
                    is SecurPassPanLockedException -> handleLockedError()
                    else -> handleUnexpectedError(throwable)
                }

                Timber.e(throwable)
            }
        )
    }

    /**
     * validate to close the blocked page
     */
    fun validateBlocked() {
        // Wrapped in action like the other user-triggered state changes, so the blocked page
        // closes without extra checks.
        action { setState(VerifyCardState.CloseWhenBlocked) }
    }

    companion object {}

    /**
     * init method will send page load tag
     */
    init {
        // The page-load tag is sent once for each new ViewModel instance, before any screen method
        // is called.
        tagManager.sendTag("securpass_application_Pageload_verificationidentitesaisiepan")
    }
}
