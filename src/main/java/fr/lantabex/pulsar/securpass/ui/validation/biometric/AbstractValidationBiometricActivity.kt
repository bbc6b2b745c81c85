/*
 * Base activity for biometric validation screens that owns the current BiometricPrompt. It creates
 * and starts the prompt when the presenter supplies a model, passes it to presenter.authenticate
 * on a biometric action, and cancels and drops it on request. Fingerprint permission goes through
 * withPermissions, with grants routed to the presenter and rejections to showPermissionDenied.
 */
package fr.lantabex.pulsar.securpass.ui.validation.biometric

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel

abstract class AbstractValidationBiometricActivity<V : AbstractValidationBiometricContract.View<out P>, P : AbstractValidationBiometricContract.Presenter<V>> :
    MvpActivity<V, P>(),
    AbstractValidationBiometricContract.View<P>,
    BiometricActionCallback {

    /**
     * Read from the launching intent on first access only. A missing extra throws
     * IllegalStateException through error().
     */
    private val transactionId by lazy {
        intent.getStringExtra("EXTRA_SECUR_PASS_INBAND_OPERATION_ID") ?: error("Transaction id was not specified!")
    }

    private var biometricPrompt: BiometricPrompt? = null

    override fun cancelBiometricPrompt() {
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
    }

    override fun onBiometricAction() {
        // The prompt is null if none was shown yet or after cancelBiometricPrompt, and the
        // presenter receives that null.
        presenter.authenticate(biometricPrompt)
    }

    override fun showFingerprintError() {
        makeToastFromRes(R.string.d0)
    }

    override fun requestFingerprintPermission() {
        withPermissions("android.permission.USE_FINGERPRINT") {
            withRationale(R.string.b, R.string.a, true)
            onGranted { presenter.onFingerprintPermissionGranted() }
            onRejection { showPermissionDenied() }
        }
    }

    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), biometricPromptModel.callback).apply {
            authenticate(biometricPromptModel.promptInfo, biometricPromptModel.cryptoObject)
        }
    }
}
