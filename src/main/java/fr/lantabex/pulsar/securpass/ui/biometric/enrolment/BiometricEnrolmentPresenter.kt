/*
 * Drives biometric enrolment for the view. After the permission grant, biometricAuthentication
 * subscribes to the manager's state stream. loadBiometricPrompt remembers the keyring id,
 * registers biometrics for it and hands any returned prompt model to the view. An
 * EnrollmentSuccess state saves the public key behind a loading message, and Disabled and Failed
 * are ignored. Every other state ends enrolment by clearing subscriptions, deleting the keyring
 * entry, cancelling the prompt and emitting success.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.enrolment

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricState
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase

internal class BiometricEnrolmentPresenter(
    scheduler: SchedulerProvider,
    private val biometricManager: BiometricSecurPassManager,
    private val securPassEnrolmentUseCase: SecurPassEnrolmentUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<BiometricEnrolmentContract.View>(scheduler),
    BiometricEnrolmentContract.Presenter {

    /**
     * Null until loadBiometricPrompt runs, and while it is null deleteKeyring has nothing to
     * delete.
     */
    private var keyringId: String? = null

    override fun loadBiometricPrompt(keyringId: String) {
        this.keyringId = keyringId
        val biometricPromptModel = biometricManager.registerBiometricForKeyring(keyringId)
        tagManager.sendTag("securpass_application_Clickevent_activationbiometrie_activer")
        // The click tag is sent even when registration returns null, and in that case no prompt is
        // shown.
        biometricPromptModel?.let(view::showBiometricPrompt)
    }

    override fun skipEnrolment() {
        securPassEnrolmentUseCase.emitSuccess()
    }

    override fun biometricAuthentication() {
        biometricManager.state
            .handleSubscription(
                onNext = {
                    handleBiometricManagerState(it)
                }
            )
    }

    private fun handleBiometricManagerState(biometricState: BiometricState) {
        // The else branch covers every state other than the three named ones and finishes
        // enrolment, even when no prompt was ever loaded.
        when (biometricState) {
            is BiometricState.EnrollmentSuccess -> {
                onBiometricSuccess(biometricState.publicKey)
            }
            BiometricState.Disabled,
            BiometricState.Failed -> {
                // Nothing to do for these states
            }
            else -> finishEnrolment()
        }
    }

    override fun start() {
        super.start()
        tagManager.sendTag(
            tagKey = "securpass_application_Pageload_activationbiometrie",
            tagAuthenticationType = SecurPassCustomTags.AuthenticationType.BIOMETRY
        )
    }

    private fun finishEnrolment() {
        clearSubscriptions()
        deleteKeyring()
        view.cancelBiometricPrompt()
        securPassEnrolmentUseCase.emitSuccess()
    }

    private fun onBiometricSuccess(publicKey: ByteArray?) {
        view.cancelBiometricPrompt()
        view.showLoading()
        // publicKey may be null and is passed on unchanged. On success only the loading message is
        // hidden, and nothing here emits enrolment success. On error, the error type is derived
        // from the throwable before the error is shown.
        securPassEnrolmentUseCase.saveCardPublicKey(publicKey)
            .handleSubscription(
                onSuccess = {
                    view.hideLoading()
                },
                onError = {
                    tagManager.sendErrorTag(
                        tagKey = "securpass_application_Pageload_autre_erreur",
                        errorType = SecurPassCustomTags.ErrorType.fromThrowable(it)
                    )
                    view.hideLoading()
                    view.showError()
                }
            )
    }

    private fun deleteKeyring() {
        keyringId?.let(biometricManager::deleteKeyringEntry)
    }
}
