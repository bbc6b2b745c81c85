/*
 * Drives the OTP SMS verification step of enrolment. setInvitedFromAgency is the entry point. It
 * shows a loading message and tags the page. For an agency invitation it first starts an AGENCY
 * enrolment and then refreshes the transaction; otherwise it refreshes the transaction directly.
 * After a successful refresh it shows the value from getActivationId, subscribes to the SMS
 * provider so a received code fills the input, and hides the loader. submitCode sends the typed
 * code for validation and routes each failure by exception type to the blocked, wrong-code or
 * service-unavailable view, while onBack postpones the enrolment.
 */
package fr.lantabex.pulsar.securpass.ui.sms

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedSMSException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassErrorOTPSMSException
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.ui.card.EnrolmentType
import fr.lantabex.pulsar.securpass.ui.type.UserInputState
import timber.log.Timber

internal class OtpSmsPresenter(
        scheduler: SchedulerProvider,
        private val enrolmentUseCase: SecurPassEnrolmentUseCase,
        private val tagManager: TagManager
) : AbstractPresenter<OtpSmsContract.View>(scheduler),
        OtpSmsContract.Presenter {

    private var userInputState: UserInputState = UserInputState.DEFAULT

    /**
     * Shows the masked phone number the code was sent to.
     */
    private fun loadPhoneNumber() {
        enrolmentUseCase.getActivationId().let {
            view.showPhoneNumber(it)
        }
    }

    /**
     * On a wrong code it tags the error, puts the input state back to DEFAULT and clears the field
     * so the user can type again, then shows the wrong-code message.
     */
    private fun handleOtpError(throwable: Throwable) {
        tagManager.sendErrorTag("securpass_application_Pageload_verificationidentiteotpsmsko", SecurPassCustomTags.ErrorType.WRONG_SMS_INPUT)
        Timber.e(throwable, "Error on OTP SMS".addLogPrefix())
        userInputState = UserInputState.DEFAULT
        view.resetOtpInput()
        view.showInvalidCode(R.string.securpass_otp_sms_wrong_code)
    }

    /**
     * Unlike the wrong-code path, this leaves both the input state and the input field unchanged
     * and shows only the blocked screen.
     */
    private fun handleBlockedSms() {
        Timber.e("Error on OTP SMS - blocked".addLogPrefix())
        tagManager.sendErrorTag("securpass_application_Pageload_activation_erreur", SecurPassCustomTags.ErrorType.SEVERAL_INPUT)
        view.showBlockedSMS()
    }

    /**
     * Each code the provider delivers is pushed into the input with setOtpCode. A reading failure
     * only shows a message, so the user can still type the code by hand.
     */
    private fun listenSmsFromSystem() {
        enrolmentUseCase.getSmsProvider().handleSubscription({ view.setOtpCode(it) },
                { view.showError(R.string.securpass_sms_reading_error) }
        )
    }

    private fun startEnrolmentFromAgency() {
        // startEnrolment gets null and AGENCY. Only when it succeeds does the chain go on to
        // validateActivationCode, so the loader stays visible until that second call ends.
        enrolmentUseCase.startEnrolment(null, EnrolmentType.AGENCY).handleSubscription({ validateActivationCode() },
                {
                    Timber.e(("Error on callEnrolmentRequest " + it.message).addLogPrefix())
                    tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.fromThrowable(it))
                    view.hideLoader()
                    view.showGenericError(it)
                }
        )
    }

    private fun validateActivationCode() {
        enrolmentUseCase.refreshTransaction()
                        .doOnTerminate { view.resetOtpInput() }.handleSubscription({
                    // Listening for SMS starts only after the refresh succeeds. If the refresh
                    // fails, no SMS subscription is made.
                    loadPhoneNumber()
                    listenSmsFromSystem()
                    view.hideLoader()
                },
                {
                    Timber.e(("Error on validateActivationCode " + it.message).addLogPrefix())
                    tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.fromThrowable(it))
                    view.hideLoader()
                    view.showGenericError(it)
                }
        )
    }

    override fun onCallAdvisorClicked() = view.openContact()

    override fun submitCode(sms: String) {
        // Input is disabled while validation runs, so the same code cannot be sent twice during
        // the call.
        userInputState = UserInputState.VALIDATION_PROCESSING
        view.showToasterLoading()
        view.disableOtpInput()
        // On success only the feedback is cleared. This presenter starts no navigation after a
        // valid code.
        enrolmentUseCase.validateSms(sms).handleSubscription({ view.clearFeedback() },
                { validateError ->
                    view.hideToaster()
                    // For example, a SecurPassErrorOTPSMSException resets and re-enables typing
                    // with the wrong-code text. Any exception other than the two known types shows
                    // service-unavailable and leaves the input as it is.
                    when (validateError) {
                        is SecurPassBlockedSMSException -> handleBlockedSms()
                        is SecurPassErrorOTPSMSException -> handleOtpError(validateError)
                        else -> {
                            Timber.e(validateError, "Error on OTP SMS".addLogPrefix())
                            view.showServiceUnavailable()
                        }
                    }
                }
        )
    }

    override fun onBack() {
        enrolmentUseCase.postponeEnrolment()
    }

    override fun setInvitedFromAgency(isInvitedFromAgency: Boolean) {
        view.showLoadingMessage()
        tagManager.sendTag("securpass_application_Pageload_verificationidentiteotpsms")
        if (isInvitedFromAgency) {
            startEnrolmentFromAgency()
        } else {
            validateActivationCode()
        }
    }

    /**
     * The resend action sends no SMS. It only tags the page and opens the call-advisor popup.
     */
    override fun onResendClicked() {
        tagManager.sendTag("securpass_application_Pageload_popinvousdevezappelervotreconseiller")
        view.showCallAdvisorPopup()
    }
}
