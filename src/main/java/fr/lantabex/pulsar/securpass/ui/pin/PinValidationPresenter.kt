/*
 * Collects PIN digits from the view, validates a four-character code through PinValidationUseCase,
 * and turns the outcome into view calls and analytics tags. start sends the page-load tag and
 * records the transaction origin that onFallback later reuses. Each onPinEntered call appends to
 * enteredPin. When the PIN reaches four characters while userInputState is DEFAULT, validatePin
 * locks input, submits the code, and sends any failure through handleError to a handler for that
 * exception type. onRetry and onErrorPromptedToUser set userInputState back to DEFAULT so that
 * another code can be validated.
 */
package fr.lantabex.pulsar.securpass.ui.pin

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.originOfTransaction
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.domain.exceptions.DifferentPinsException
import fr.lantabex.pulsar.securpass.domain.exceptions.PinRulesException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassNoTransactionFoundException
import fr.lantabex.pulsar.securpass.domain.exceptions.WrongCurrentPinException
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinValidationUseCase
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.type.UserInputState
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import timber.log.Timber

/**
 * Presenter handling PIN input and validation in SecurPass
 */
internal class PinValidationPresenter(
        scheduler: SchedulerProvider,
        private val pinProcessType: PinProcessType,
        private val pinType: PinType,
        private val processContextType: ProcessContextType,
        private val pinValidationUseCase: PinValidationUseCase,
        private val notificationCreator: SecurPassNotificationCreator,
        private val tagManager: TagManager,
        private val securPassTransactionTranslator: SecurPassTransactionTranslator,
        private val isBiometryOn: Boolean,
        private val enrolmentUseCase: SecurPassEnrolmentUseCase
) : AbstractPresenter<PinValidationContract.View>(scheduler), PinValidationContract.Presenter {

    /**
     * Controls validation: onPinEntered submits only in DEFAULT, validatePin sets
     * VALIDATION_PROCESSING, and only onRetry and onErrorPromptedToUser set it back.
     */
    private var userInputState: UserInputState = UserInputState.DEFAULT
    /**
     * Digits build up here one call at a time. onDeleteLastDigit removes the last one and clearPin clears
     * them all.
     */
    private var enteredPin = ""
    /**
     * The transaction origin is computed in sendPageLoadTag and sent again with the fallback click
     * tag.
     */
    private var origin = SecurPassCustomTags.Origin.UNDEFINED

    /**
     * Maps a failure from submitCode to tags and view calls by exception type; rule, mismatch and
     * wrong-PIN errors go to their own handlers below.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is PinRulesException ->
                onPinRulesError(throwable)
            is DifferentPinsException ->
                onDifferentPinsError()
            is WrongCurrentPinException ->
                onWrongCurrentPinError(throwable)
            is SecurPassBlockedException -> {
                notificationCreator.cancelNotification()
                // When blocked, login validation goes through onFallback, which sends the click
                // tag and finishes with the fallback result. Other process types open the blocked-PIN screen.
                if (pinProcessType == PinProcessType.LOGIN_VALIDATION) {
                    onFallback()
                } else {
                    view.openBlockedPin()
                }
            }
            // This branch is matched by equality, not by type, so only that single object reaches
            // it; in the outband context it produces no log, tag or view change.
            SecurPassNoTransactionFoundException -> {
                if (processContextType != ProcessContextType.USAGE_OUTBAND) {
                    Timber.e(throwable, "No transaction found but not in Outband (${processContextType.ordinal})!!! (pin validation)".addLogPrefix())
                    view.showError(throwable)
                }
            }
            else -> {
                // For any other error, the inband context closes the screen as canceled without an
                // error tag, while outband and all other contexts send a technical-error tag and
                // show the error.
                Timber.e(throwable, "Unknown error on pin validation (inband=${processContextType == ProcessContextType.USAGE_INBAND})".addLogPrefix())
                if (processContextType == ProcessContextType.USAGE_INBAND) {
                    view.finishCanceled()
                } else {
                    tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.TECHNICAL_ERROR)
                    view.showError(throwable)
                }
            }
        }
    }

    /**
     * Builds the page-load tag from pinType, processContextType and isBiometryOn. For example, a
     * VALIDATION screen in USAGE_INBAND sends the saisiesecurpass page with USAGE, INBAND and
     * CODE, while ACTIVATE_BIOMETRIC shares that page and USAGE but gets Context UNDEFINED.
     */
    private fun sendPageLoadTag() {
        // This when has no else branch, so any new PinType value needs its own page name here
        // before the code compiles.
        val nPageName = when (pinType) {
            PinType.CREATION -> "securpass_application_Pageload_creationcodesecurpass"
            PinType.CREATION_CONFIRMATION -> "securpass_application_Pageload_confirmationcodesecurpass"
            PinType.MODIFICATION_VERIFY -> "securpass_application_Pageload_saisieanciencodesecurpass"
            PinType.MODIFICATION_NEW -> "securpass_application_Pageload_creationnouveaucodesecurpass"
            PinType.MODIFICATION_CONFIRM -> "securpass_application_Pageload_confirmationnouveaucodesecurpass"
            PinType.LOGIN_VALIDATION,
            PinType.ACTIVATE_BIOMETRIC,
            PinType.VALIDATION -> "securpass_application_Pageload_saisiesecurpass"
        }
        val nFunctionality = if (listOf(PinType.LOGIN_VALIDATION, PinType.VALIDATION, PinType.ACTIVATE_BIOMETRIC)
                .contains(pinType)) SecurPassCustomTags.Functionality.USAGE else SecurPassCustomTags.Functionality.UNDEFINED
        // The origin is kept in a field because onFallback reuses it. Until start() runs, it
        // stays UNDEFINED.
        origin = originOfTransaction(securPassTransactionTranslator.authenticationTransaction)
        val nType = when (processContextType) {
            ProcessContextType.USAGE_INBAND -> SecurPassCustomTags.Type.INBAND
            ProcessContextType.USAGE_OUTBAND -> SecurPassCustomTags.Type.OUTBAND
            else -> SecurPassCustomTags.Type.UNDEFINED
        }

        val nContext = when (pinType) {
            PinType.LOGIN_VALIDATION, PinType.VALIDATION -> SecurPassCustomTags.Context.CODE
            else -> SecurPassCustomTags.Context.UNDEFINED
        }
        val authenticationType = if (isBiometryOn) SecurPassCustomTags.AuthenticationType.BIOMETRY else SecurPassCustomTags.AuthenticationType.PIN
        tagManager.sendTag(
                nPageName, nFunctionality, origin, nType, nContext, authenticationType
        )
    }

    /**
     * When the two entries do not match, sends a creation error tag and then hands back to PIN
     * creation with the mismatch flag set to true.
     */
    private fun onDifferentPinsError() {
        tagManager.sendErrorTag("securpass_application_Pageload_creationcodesecurpassko", SecurPassCustomTags.ErrorType.PIN_INPUT_NOT_IDENTICAL)
        onErrorPromptedToUser(true)
    }

    /**
     * Only ENROLMENT uses the creation error page name; every other process type uses the entry
     * one. userInputState is left at VALIDATION_PROCESSING here, so no further code is validated
     * until onRetry or onErrorPromptedToUser runs.
     */
    private fun onPinRulesError(throwable: PinRulesException) {
        if (pinProcessType == PinProcessType.ENROLMENT) {
            tagManager.sendErrorTag("securpass_application_Pageload_creationcodesecurpassko", SecurPassCustomTags.ErrorType.PIN_INPUT_RULES)
        } else {
            tagManager.sendErrorTag("securpass_application_Pageload_saisiecodesecurpassko", SecurPassCustomTags.ErrorType.PIN_INPUT_RULES)
        }
        view.showPinRulesError(throwable.pinValidationType)
    }

    /**
     * Shows the remaining-attempt count carried by the exception; as in onPinRulesError, input
     * stays blocked until the state is reset.
     */
    private fun onWrongCurrentPinError(throwable: WrongCurrentPinException) {
        tagManager.sendErrorTag("securpass_application_Pageload_saisiecodesecurpassko", SecurPassCustomTags.ErrorType.WRONG_INPUT)
        view.showRemainingTries(throwable.remainingTest)
    }

    /**
     * Disables submit and moves to VALIDATION_PROCESSING before submitting, so digits typed in the
     * meantime cannot start a second validation. The loader appears only if isCodeAccepted passes,
     * and within this method only the success callback dismisses it and re-enables submit.
     */
    private fun validatePin(code: String) {
        Timber.i("Call validate".addLogPrefix())
        view.setSubmitEnabled(false)
        // Show processing state
        userInputState = UserInputState.VALIDATION_PROCESSING
        if (pinValidationUseCase.isCodeAccepted(code)) {
            view.showLoader()
        }
        pinValidationUseCase.submitCode(code).handleSubscription(onSuccess = {
                    Timber.i("Pin validation success".addLogPrefix())
                    view.dismissLoader()
                    view.setSubmitEnabled(true)
                    if (processContextType == ProcessContextType.USAGE_INBAND) {
                        // The confirmation tag is sent only in the inband context, and
                        // userInputState stays VALIDATION_PROCESSING after success.
                        tagManager.sendTag("securpass_application_Pageload_operationconfirmee")
                    }
                },
                onError = {
                    Timber.i(it, "Pin validation error".addLogPrefix())
                    handleError(it)
                }
        )
    }

    /**
     * dropLast on an empty string returns an empty string, so extra deletes leave the PIN empty.
     */
    override fun onDeleteLastDigit() {
        enteredPin = enteredPin.dropLast(1)
    }

    override fun getPin(): String {
        return enteredPin
    }

    /**
     * The argument is appended whole, so it may carry more than one digit. Validation starts only
     * when the length is exactly four: "12" then "34" validates "1234", but a fifth character
     * makes the length 5 and nothing is submitted. enteredPin is not cleared after submission, so
     * clearPin must run before a new code can reach four.
     */
    override fun onPinEntered(pin: String) {
        enteredPin += pin
        if (userInputState == UserInputState.DEFAULT && enteredPin.isNotEmpty() && enteredPin.length == 4) {
            // Validate pin asynchronously
            validatePin(enteredPin)
        }
    }

    override fun clearPin() {
        enteredPin = ""
    }

    /**
     * Resets only the state and the submit button; enteredPin is left as it is, so clearPin is
     * still needed.
     */
    override fun onRetry() {
        view.dismissLoader()
        // The code is typed again: the next four digits are validated.
        userInputState = UserInputState.DEFAULT
        view.setSubmitEnabled(true)
    }

    /**
     * Unblocks input and asks the use case to show PIN creation again, passing on whether the
     * mismatch message should be displayed.
     */
    override fun onErrorPromptedToUser(displayDifferentPinError: Boolean) {
        userInputState = UserInputState.DEFAULT
        pinValidationUseCase.showPinCreation(displayDifferentPinError)
    }

    /**
     * Sends the click tag with the origin stored by sendPageLoadTag, which is UNDEFINED if start
     * has not run, and with Type INBAND whatever processContextType is.
     */
    override fun onFallback() {
        tagManager.sendTag(
                "securpass_application_Clickevent_saisiesecurpass",
                SecurPassCustomTags.Functionality.USAGE,
                origin,
                SecurPassCustomTags.Type.INBAND
        )
        view.finishWithFallbackResult()
    }

    /**
     * Dismissing the screen postpones enrolment and leaves the PIN state unchanged.
     */
    override fun onDismissed() {
        enrolmentUseCase.postponeEnrolment()
    }

    /**
     * The page-load tag is sent after super.start(), and this call also sets origin for later
     * fallback tags.
     */
    override fun start() {
        super.start()
        sendPageLoadTag()
    }
}
