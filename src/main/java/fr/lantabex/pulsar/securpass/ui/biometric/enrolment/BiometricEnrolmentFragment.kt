/*
 * Hosts the biometric enrolment screen and implements its view role, passing user actions to an
 * injected presenter. Arguments from newInstance supply the keyring id and a cancelable flag, and
 * that flag decides whether a menu is offered. Once the activity exists, the fragment asks for the
 * fingerprint permission. A grant starts the presenter's state handling, and a refusal sends an
 * error tag and shows an error. Pressing accept asks the presenter for a prompt model, which comes
 * back through showBiometricPrompt; the prompt is kept so that the presenter can cancel it later.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.enrolment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.databinding.SecurPassBiometricBinding
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBiometricException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBiometricPermissionDeniedException
import fr.lantabex.pulsar.securpass.ui.model.BiometricPromptModel
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject

internal class BiometricEnrolmentFragment :
    MvpFragment<BiometricEnrolmentContract.View, BiometricEnrolmentContract.Presenter>(R.layout.secur_pass_biometric),
    BiometricEnrolmentContract.View {

    /**
     * Resolved through the synchronized lazy the first time presenter is read.
     */
    private val presenterLazy = inject<BiometricEnrolmentContract.Presenter>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    private var biometricPrompt: BiometricPrompt? = null

    // Optional flag read from the arguments, false when absent
    private val cancelableLazy = lazy {
        val value = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(CANCELABLE, Boolean::class.javaObjectType)
            } else {
                // On this pre-33 path, as? yields null when the stored value is not a Boolean, and
                // that null then becomes false.
                arguments.get(CANCELABLE) as? Boolean
            }
        }
        value ?: false
    }
    private val menuResLazy = lazy {
        // Resolves to the menu resource only when the fragment is cancelable, otherwise to null.
        R.menu.secur_pass_biometric_menu.takeIf { isCancelable }
    }

    private val isCancelable: Boolean
        get() = cancelableLazy.value

    private val binding: SecurPassBiometricBinding by createViewBindingDelegate(
        viewBindingFactory = SecurPassBiometricBinding::bind
    )

    /**
     * Read from the arguments on every access. It throws IllegalStateException with "Missing
     * KeyringID" when the arguments or the key are absent, so the fragment must be built through
     * newInstance.
     */
    private val keyringId: String
        get() = checkNotNull(arguments?.getString(BIOMETRIC_KEYRING_ID)) { "Missing KeyringID" }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The request goes through the hosting activity, so it waits until that activity exists.
        requestFingerprintPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            biometricButtonDock.animateCardElevation(biometricScrollView)
            // Both buttons use debounced listeners. Skipping and accepting go straight to the
            // presenter, and accepting passes the current keyringId.
            biometricAfterLater.setDebouncedClickListener {
                presenter.skipEnrolment()
            }
            biometricAccepted.setDebouncedClickListener {
                presenter.loadBiometricPrompt(keyringId)
            }
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(toolbar)

                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }

    private fun requestFingerprintPermission() {
        // The cast is unconditional, so a host that is not an AbstractActivity throws
        // ClassCastException here.
        val activity = (activity as AbstractActivity)
        activity.withPermissions(Manifest.permission.USE_FINGERPRINT) {
            withRationale(
                R.string.secur_pass_fingerprint_permission_title,
                R.string.secur_pass_fingerprint_permission_message,
                true
            )
            onGranted {
                // A grant only starts listening to biometric state; the prompt itself appears
                // after the accept button is pressed.
                presenter.biometricAuthentication()
            }
            onRejection {
                activity.tagManager.sendErrorTag(
                    "securpass_application_Pageload_autre_erreur",
                    SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
                )
                activity.showGenericError(SecurPassBiometricPermissionDeniedException())
            }
        }
    }

    override fun showLoading() {
        binding.toaster.showMessageResource(R.string.secur_pass_biometric_loading)
    }

    override fun hideLoading() {
        binding.toaster.dismiss()
    }

    override val presenter: BiometricEnrolmentContract.Presenter get() = presenterLazy.value

    override val menuResId: Int? get() = menuResLazy.value

    /**
     * Dismissal counts as skipping: enrolment success is emitted before the fragment reports that
     * it can be dismissed.
     */
    override fun isDismissible(): Boolean {
        presenter.skipEnrolment()
        return true
    }

    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        // The prompt is stored so that cancelBiometricPrompt can stop it, and the model's callback
        // runs on the main-thread executor.
        biometricPrompt = BiometricPrompt(
            requireActivity(),
            ContextCompat.getMainExecutor(requireContext()),
            biometricPromptModel.callback
        ).apply {
            authenticate(biometricPromptModel.promptInfo, biometricPromptModel.cryptoObject)
        }
    }

    override fun showError() {
        showGenericError(SecurPassBiometricException())
    }

    /**
     * Does nothing when no prompt is held; clearing the field drops the reference once the prompt
     * is cancelled.
     */
    override fun cancelBiometricPrompt() {
        biometricPrompt?.cancelAuthentication()
        biometricPrompt = null
    }

    companion object {

        private const val BIOMETRIC_KEYRING_ID = "BIOMETRIC_KEYRING_ID"

        private const val CANCELABLE = "CANCELABLE"

        /**
         * The only place here that sets arguments. keyringId needs the keyring id, and
         * isCancelable reads the flag.
         */
        fun newInstance(keyringId: String, cancelable: Boolean): BiometricEnrolmentFragment =
            BiometricEnrolmentFragment().apply {
                arguments = bundleOf(
                    BIOMETRIC_KEYRING_ID to keyringId,
                    CANCELABLE to cancelable
                )
            }
    }
}
