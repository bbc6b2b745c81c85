/*
 * Drives biometric activation through two streams. start switches the use case to VerifyPin and
 * routes each emitted state: VerifyPin shows the PIN screen, BiometricCreation registers a
 * biometric key for the keyring and shows the prompt, and Success shows confirmation.
 * biometricAuthentication subscribes to the biometric manager's state. There, enrollment success
 * sends the public key to the use case, while cancellation, lockout or errors delete the keyring
 * entry recorded in creationId.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricState
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBiometricException
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.ActivateBiometricState
import fr.lantabex.pulsar.securpass.domain.usecase.biometric.SecurPassActivateBiometricUseCase

class ActivateBiometricPresenter(scheduler: SchedulerProvider,
                                 private val useCase: SecurPassActivateBiometricUseCase,
                                 private val biometricManager: BiometricSecurPassManager,
                                 val tagManager: TagManager) : AbstractPresenter<ActivateBiometricContract.View>(scheduler),
    ActivateBiometricContract.Presenter {

    /**
     * Shared state between the two streams. It is set from BiometricCreation and read by
     * cancelBiometricOperation. While it is still null, cancelling deletes nothing.
     */
    private var creationId: String? = null

    /**
     * Cancellation finishes the activity without any error display. Lockout and errors instead tag
     * an error and show a generic error, and the activity stays open. States not listed here are
     * ignored.
     */
    private fun handleBiometricManagerState(biometricState: BiometricState) {
        when (biometricState) {
            BiometricState.Cancelled -> {
                cancelBiometricOperation()
                view.dismissBiometricPrompt()
            }
            BiometricState.Lockout, is BiometricState.Error -> {
                cancelBiometricOperation()
                tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.TECHNICAL_ERROR)
                view.showGenericError(SecurPassBiometricException())
            }
            is BiometricState.EnrollmentSuccess -> onBiometricSuccess(biometricState.publicKey)
            else -> Unit
        }
    }

    private fun onBiometricSuccess(publicKey: ByteArray?) {
        view.showLoading()
        // On success only the loading indicator is hidden. On failure the keyring entry is deleted
        // before the error is tagged and shown.
        useCase.activate(publicKey).handleSubscription(onSuccess = {
            view.hideLoading()
        }, onError = {
            cancelBiometricOperation()
            view.hideLoading()
            tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.TECHNICAL_ERROR)
            view.showGenericError(it)
        })
    }

    private fun processActivateState(state: ActivateBiometricState) {
        when (state) {
            is ActivateBiometricState.VerifyPin -> view.showPinScreen()
            is ActivateBiometricState.BiometricCreation -> {
                // The id is stored before registration, so a later cancellation or failure can
                // delete that entry.
                creationId = state.keyringId
                // If registration returns null, no prompt is shown and no other action is taken
                // here.
                biometricManager.registerBiometricForKeyring(state.keyringId)?.let {
                    view.showBiometricPrompt(it)
                }
            }
            is ActivateBiometricState.Success -> {
                view.showConfirmScreen()
            }
        }
    }

    override fun biometricAuthentication() {
        biometricManager.state.handleSubscription(onNext = ::handleBiometricManagerState)
    }

    override fun start() {
        super.start()
        // super.start runs first. The use case is then told to enter VerifyPin, and that stream's
        // emissions drive the screen changes in processActivateState.
        useCase.switchState(ActivateBiometricState.VerifyPin).handleSubscription(onNext = { processActivateState(it) }, onError = {
            tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.TECHNICAL_ERROR)
            view.showGenericError(it)
        })
    }

    private fun cancelBiometricOperation() {
        // creationId is not cleared afterwards, so a later call targets the same id again.
        creationId?.let { biometricManager.deleteKeyringEntry(it) }
    }
}
