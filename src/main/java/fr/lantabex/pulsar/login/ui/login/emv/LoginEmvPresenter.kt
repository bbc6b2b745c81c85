/*
 * Drives the EMV login view. It picks the instruction rows for the challenge type, tracks whether
 * the typed code is non-empty to enable validation, and hands submitted codes and resend requests
 * to LoginUseCase. The view calls startChallenge on each resume, onCodeSubmitted on every text
 * edit and onCodeChanged when the user validates. Results go back to the view only through calls
 * such as showOptions, showLoading, enableValidation and closeLogin.
 */
package fr.lantabex.pulsar.login.ui.login.emv

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.login.domain.login.EmvInactiveException
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow
import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class LoginEmvPresenter(
    scheduler: SchedulerProvider,
    private val loginUseCase: LoginUseCase,
    private val configuration: PulsarConfiguration
) : AbstractPresenter<LoginEmvContract.View>(scheduler), LoginEmvContract.Presenter {

    /**
     * Mirrors the enabled state last sent to the view. It starts false, so no enableValidation
     * call happens until the text first becomes non-empty.
     */
    private var submitEnabled = false

    /**
     * Holds the raw text from the last edit, or the upper-cased code after a submit.
     */
    private var code = ""

    private fun buildCodeRows() {
        view.showOptions(
            listOf(
                LoginEmvListRow.TitleCentered(fromResources(R.string.login_emv_title)),
                LoginEmvListRow.Image(R.drawable.login_emv_code_image),
                LoginEmvListRow.Title(fromResources(R.string.login_emv_code_subtitle)),
                LoginEmvListRow.NumberedTextView(1, fromResources(R.string.login_emv_first_step)),
                LoginEmvListRow.NumberedTextView(2, fromResources(R.string.login_emv_code_second_step)),
                LoginEmvListRow.NumberedTextView(3, fromResources(R.string.login_emv_third_step)),
                LoginEmvListRow.NumberedTextView(4, fromResources(R.string.login_emv_last_step)))
        )
    }

    private fun buildChallengeRows(challenge: String?) {
        // Unlike the code rows, this list adds explanation images after step 2 and a highlighted
        // step 4 carrying the challenge, so the last step becomes number 5. A null challenge is
        // still passed as the format argument, and its highlighted text is an empty string.
        view.showOptions(
            listOf(
                LoginEmvListRow.TitleCentered(fromResources(R.string.login_emv_title)),
                LoginEmvListRow.Image(R.drawable.login_emv_challenge_image),
                LoginEmvListRow.Title(fromResources(R.string.login_emv_challenge_subtitle)),
                LoginEmvListRow.NumberedTextView(1, fromResources(R.string.login_emv_first_step)),
                LoginEmvListRow.NumberedTextView(2, fromResources(R.string.login_emv_challenge_second_step)),
                LoginEmvListRow.ImagesExplanation(
                    R.drawable.login_emv_explanation_first_image,
                    R.drawable.login_emv_explanation_second_image
                ),
                LoginEmvListRow.NumberedTextView(3, fromResources(R.string.login_emv_third_step)),
                LoginEmvListRow.NumberedTextViewHighlighted(
                    4,
                    fromResources(R.string.login_emv_challenge_highlighted_step, challenge),
                    challenge ?: ""
                ),
                LoginEmvListRow.NumberedTextView(5, fromResources(R.string.login_emv_last_step))
            )
        )
    }

    override fun resendCode() {
        // Loading is shown before the session refresh is requested.
        view.showLoading()
        loginUseCase.refreshSession()
    }

    override fun startChallenge(emvType: EmvDacsType, challenge: String?) {
        // Any other type builds no rows, and showOptions is not called.
        when (emvType) {
            EmvDacsType.CODE -> buildCodeRows()
            EmvDacsType.RESPONSE_CHALLENGE -> buildChallengeRows(challenge)
            else -> Unit
        }
    }

    override fun onCodeChanged(code: String) {
        // The stored code is upper-cased before use. Loading is then shown, and
        // onSecurPassRecognized is called right after the code is submitted.
        this.code = code.toUpperFrench()
        view.showLoading()
        loginUseCase.submitEmvCode(this.code)
        loginUseCase.onSecurPassRecognized()
    }

    override fun start() {
        // When the feature is on, the use case's error message is shown, and the fragment ignores
        // a null message. When it is off, an EmvInactiveException goes to showGenericError.
        when (configuration.isFeatureEnabled(LoginFeatures.EMV)) {
            true -> view.showError(loginUseCase.getErrorMessage())
            false -> {
                val exception = EmvInactiveException()
                view.showGenericError(exception)
            }
        }
    }

    /**
     * Retry goes through closeLogin, which clears the presenter as cancel listener and closes the
     * login activity.
     */
    override fun onRetry() {
        view.closeLogin()
    }

    override fun onCodeSubmitted(code: String) {
        this.code = code
        // The view is only told when the enabled state actually changes
        if (submitEnabled != code.isNotEmpty()) {
            submitEnabled = submitEnabled.not()
            view.enableValidation(submitEnabled)
        }
    }
}
