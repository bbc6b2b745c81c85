/*
 * Drives biometric validation of a transaction by turning the biometric manager's state stream
 * into view actions. Once onFingerprintPermissionGranted subscribes, each state goes to
 * handleBiometricManagerState. authenticate either opens a prompt for the current transaction id
 * or cancels the one showing. A recognition success hands the crypto object to the validation use
 * case. When that call succeeds, the onBiometricAuthenticated hook runs before the view shows
 * success; any failure along the way sends a technical error tag and shows a generic error.
 */
package fr.lantabex.pulsar.securpass.ui.validation.biometric

import androidx.biometric.BiometricPrompt
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricState
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBiometricValidationException
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import timber.log.Timber

abstract class AbstractValidationBiometricPresenter<V : AbstractValidationBiometricContract.View<*>>(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val biometricManager: BiometricSecurPassManager,
    val validationUseCase: SecurPassValidationTransactionUseCase
) : AbstractPresenter<V>(scheduler),
    AbstractValidationBiometricContract.Presenter<V> {

    override fun onFingerprintPermissionGranted() {
        // A failure of the state stream itself is tagged as a technical error and passed to the
        // view unchanged.
        biometricManager.state.handleSubscription(onNext = ::handleBiometricManagerState,
            onError = { throwable ->
                tagManager.sendErrorTag(tagKey = "securpass_application_Pageload_autre_erreur",
                    errorType = SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                )
                view.showGenericError(throwable)
            }
        )
    }

    /**
     * A null prompt means none is showing, so one is opened for the current transaction. A
     * non-null prompt is cancelled instead. Without a current transaction, nothing happens.
     */
    override fun authenticate(biometricPrompt: BiometricPrompt?) {
        if (biometricPrompt == null) {
            validationUseCase.getCurrentTransactionId()?.let {
                showBiometricPrompt(it)
            }
        } else {
            view.cancelBiometricPrompt()
        }
    }

    /**
     * Cancelled and Lockout close the prompt and show a specific message. Error closes it and
     * shows a generic error. RecognitionSuccess starts validation, and any other state is ignored.
     */
    private fun handleBiometricManagerState(biometricState: BiometricState) {
        when (biometricState) {
            BiometricState.Cancelled -> {
                view.cancelBiometricPrompt()
                view.showPermissionDenied()
            }
            BiometricState.Lockout -> {
                view.cancelBiometricPrompt()
                view.showFingerprintError()
            }
            is BiometricState.RecognitionSuccess -> {
                handleRecognitionSuccess(biometricState.cryptoObject)
            }
            is BiometricState.Error -> {
                view.cancelBiometricPrompt()
                tagManager.sendErrorTag(tagKey = "securpass_application_Pageload_autre_erreur",
                    errorType = SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                )
                // The view gets a fresh SecurPassBiometricValidationException, not data taken from
                // the Error state.
                view.showGenericError(SecurPassBiometricValidationException())
            }
            else -> Unit
        }
    }

    private fun handleRecognitionSuccess(cryptoObject: BiometricPrompt.CryptoObject) {
        // The processing message stays up until the use case call finishes, which then leads to
        // success or an error.
        view.showProcessingMessage()
        validationUseCase.biometricSuccess(cryptoObject).handleSubscription(onSuccess = {
                onBiometricAuthenticated()
                view.showSuccess()
            },
            onError = { throwable: Throwable ->
                Timber.e(throwable, "Error on usage after biometric success ${throwable.message}".addLogPrefix())
                tagManager.sendErrorTag(tagKey = "securpass_application_Pageload_autre_erreur",
                    errorType = SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                )
                view.showSuccess()
                view.cancelBiometricPrompt()
                view.showGenericError(throwable)
            }
        )
    }

    /**
     * This is the check that requestFingerprintPermissionIfAvailable uses, so subclasses can
     * override it.
     */
    open fun isBiometricAvailable(): Boolean =
        biometricManager.isBiometricAvailable()

    /**
     * The default does nothing. A subclass override runs after the use case succeeds and before
     * the view shows success.
     */
    protected open fun onBiometricAuthenticated() = Unit

    /**
     * authenticate passes the current transaction id here as keyringId. If the manager returns
     * null, no tag is sent and no prompt is shown.
     */
    protected fun showBiometricPrompt(keyringId: String) {
        biometricManager.authenticateBiometricForKeyring(keyringId)?.also {
            tagManager.sendTag(
                tagKey = "securpass_application_Pageload_saisiesecurpass",
                tagAuthenticationType = SecurPassCustomTags.AuthenticationType.BIOMETRY
            )

            view.showBiometricPrompt(biometricPromptModel = it)
        }
    }

    /**
     * When biometrics are unavailable, no permission request reaches the view.
     */
    protected fun requestFingerprintPermissionIfAvailable() {
        if (isBiometricAvailable()) {
            view.requestFingerprintPermission()
        }
    }
}
