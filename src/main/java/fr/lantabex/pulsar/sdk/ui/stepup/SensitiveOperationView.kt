package fr.lantabex.pulsar.sdk.ui.stepup

import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import timber.log.Timber

/**
 * Screen that starts a step-up authentication and reacts to its [StepUpResult].
 */
interface SensitiveOperationView {

    /** Success. */
    fun onSuccess()

    /** Authentication error. */
    fun displayStepUpError(
        title: StringFactory,
        message: StringFactory,
        illustration: Int? = null,
        screenTitle: StringFactory? = null
    )

    /** Launcher that starts the step-up flow with an operation token. */
    val stepUpLauncher: ActivityResultLauncher<String>

    /**
     * Called for an aborted step-up, which StepUpContract maps from result code 3.
     */
    fun onAborted()

    /** Step-up canceled by the user. */
    fun onCanceled()

    /**
     * Called when the out-of-band validation screen is dismissed.
     */
    fun onDismiss() {
    }

    /** Title shown on local error screens. */
    fun getScreenTitle(): StringFactory? = null

    /** Success. */
    fun handleSuccess() {
        // Calls onSuccess directly, without the logging done by onStepUpResult.
        onSuccess()
    }

    /** Starts the step-up flow. */
    fun launchStepUp(token: String) {
        Timber.i(("Step up started").addLogPrefix())
        stepUpLauncher.launch(token)
    }

    /** Dispatch a result to the right callback. */
    fun handleResult(stepUpResult: StepUpResult) {
        // This is exhaustive over the sealed StepUpResult, so a new subtype must be handled here.
        // The status and errorLabel of an Error are not passed on.
        when (stepUpResult) {
            is StepUpResult.Success -> onSuccess()
            is StepUpResult.Error -> displayStepUpError(
                title = stepUpResult.title,
                message = stepUpResult.message,
                illustration = stepUpResult.illustration,
                screenTitle = getScreenTitle()
            )
            is StepUpResult.Aborted -> onAborted()
            is StepUpResult.Canceled -> onCanceled()
        }
    }

    fun onStepUpResult(stepUpResult: StepUpResult) {
        // Logs only the result's class name, not its title or message.
        Timber.i(("Step up complete (${stepUpResult::class.java.simpleName})").addLogPrefix())
        handleResult(stepUpResult)
    }

    fun noOp() {
    }
}
