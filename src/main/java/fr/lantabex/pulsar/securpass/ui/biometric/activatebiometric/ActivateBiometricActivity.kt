/*
 * Hosts the biometric activation flow as the view half of an MVP pair. On creation it inflates the
 * layout, sets up the navigation bar and then asks for the fingerprint permission. Only a granted
 * permission hands control to the presenter, which then drives the screen through the view
 * callbacks. Those callbacks add the PIN fragment, replace the content with the confirmation
 * fragment, or show the system biometric prompt. The current prompt is kept in a field so a later
 * dismissal can cancel it before the activity closes.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric

import android.Manifest
import android.os.Bundle
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.setLayoutFlags
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.databinding.SecurPassActivateBiometricBinding
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBiometricPermissionDeniedException
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationFragment
import fr.lantabex.pulsar.securpass.ui.pin.SecurPassNavigationContextInformation
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.success.changeprocess.ConfirmChangeProcessFragment
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType
import org.koin.android.ext.android.inject

class ActivateBiometricActivity : MvpActivity<ActivateBiometricContract.View, ActivateBiometricContract.Presenter>(), ActivateBiometricContract.View {

    override val isProbeOnResume = false

    override val menuResId = R.menu.a

    /**
     * Injected lazily with synchronized initialization, so the presenter instance is resolved on
     * first access.
     */
    override val presenter: ActivateBiometricContract.Presenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Built with unsynchronized lazy initialization. It is first reached through setContentView in
     * initContent2, so every later view access reuses that one inflated binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SecurPassActivateBiometricBinding.inflate(layoutInflater) }

    /**
     * Null until showBiometricPrompt runs, and set back to null by dismissBiometricPrompt.
     * dismissBiometricPrompt uses it to cancel the prompt that is still showing.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * The permission request comes last, so presenter work starts only after the content view and
     * navigation bar exist.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        setLayoutFlags()
        requestFingerprintPermission()
    }

    private fun requestFingerprintPermission() {

        // On rejection the presenter is never called, so the biometric flow does not start. The
        // user sees only a generic error built from the permission-denied exception, after an
        // error tag has been sent.
        withPermissions(*arrayOf(Manifest.permission.USE_FINGERPRINT)) {
            withRationale(R.string.b, R.string.a, true)

            onGranted {
                presenter.biometricAuthentication()
            }

            onRejection {
                tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur", SecurPassCustomTags.ErrorType.TECHNICAL_ERROR)
                showGenericError(SecurPassBiometricPermissionDeniedException())
            }
        }
    }

    override fun showConfirmScreen() {
        // Uses replace, not add, so the confirmation fragment takes the place of whatever R.id.J0
        // holds, including a PIN fragment added earlier.
        replaceFragment(R.id.J0,
            ConfirmChangeProcessFragment.newInstance(
            ConfirmProcessType.ACTIVATE_BIOMETRIC), FragmentAnimationTransaction(R.anim.b, R.anim.a))
    }

    override fun showPinScreen() {
        // Added on top of the current content of R.id.J0 rather than replacing it.
        addFragment(R.id.J0, PinValidationFragment.create(
            SecurPassNavigationContextInformation(PinType.ACTIVATE_BIOMETRIC, PinProcessType.ACTIVATE_BIOMETRIC)),
            animation = FragmentAnimationTransaction(R.anim.d, R.anim.a))
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessageResource(R.string.q)
    }

    override fun hideLoading() {
        binding.loadingProgressBar.dismiss()
    }

    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        // A new prompt is built on every call. The main executor makes the model's callback run on
        // the main thread. The crypto object from the model is passed to authenticate together
        // with the prompt info.
        biometricPrompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), biometricPromptModel.callback)
        biometricPrompt?.authenticate(biometricPromptModel.promptInfo, biometricPromptModel.cryptoObject)
    }

    override fun dismissBiometricPrompt() {
        // If no prompt was ever shown, the safe call does nothing and the activity still finishes.
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
        finish()
    }
}
