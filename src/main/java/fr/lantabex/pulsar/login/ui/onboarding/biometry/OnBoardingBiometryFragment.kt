/*
 * Shows the biometry onboarding screen and passes taps and lifecycle events to an injected
 * presenter. The presenter calls back into the fragment to request the fingerprint permission,
 * show or cancel the system biometric prompt, or show a retry dialog. Arguments set by newInstance
 * choose one of four text states when the view is created. They also decide whether activation
 * starts by itself on resume. The only mutable state is the current prompt, kept so it can be
 * cancelled.
 */
package fr.lantabex.pulsar.login.ui.onboarding.biometry

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.OnBoardingBiometryFragmentBinding
import fr.lantabex.pulsar.login.domain.biometric.BiometricPromptModel
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class OnBoardingBiometryFragment : MvpFragment<OnBoardingBiometryContract.View, OnBoardingBiometryContract.Presenter>(
    layoutId = R.layout.Q
), OnBoardingBiometryContract.View {

    /**
     * Read lazily from the arguments bundle. It is false when there are no arguments or the lookup
     * returns null, so a fragment built without newInstance shows a normal, non-update screen.
     */
    private val passwordUpdateArg: Boolean by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_PASSWORD_UPDATE, Boolean::class.javaObjectType)
            } else {
                args[ARG_PASSWORD_UPDATE] as? Boolean
            }
        } ?: false
    }
    /**
     * Uses the same lookup as passwordUpdateArg, and is false unless the bundle yields true under
     * ARG_AUTO_RUN.
     */
    private val autoRunArg: Boolean by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(ARG_AUTO_RUN, Boolean::class.javaObjectType)
            } else {
                args[ARG_AUTO_RUN] as? Boolean
            }
        } ?: false
    }

    private val binding by createViewBindingDelegate(OnBoardingBiometryFragmentBinding::bind)
    /**
     * The presenter is built on first access with the auto-run flag as its parameter. Arguments
     * must therefore be attached before presenter is first read, and changing them afterwards does
     * not reach the presenter.
     */
    private val presenterLazy = inject<OnBoardingBiometryContract.Presenter> {
        parametersOf(autoRun)
    }

    override val presenter get() = presenterLazy.value

    /**
     * Set by showBiometricPrompt and cleared by cancelBiometricPrompt; null means no prompt is
     * tracked.
     */
    private var prompt: BiometricPrompt? = null

    private val autoRun: Boolean
        get() = autoRunArg

    private val isPasswordUpdate: Boolean
        get() = passwordUpdateArg

    companion object {
        private const val ARG_PASSWORD_UPDATE = "ARG_PASSWORD_UPDATE"
        private const val ARG_AUTO_RUN = "ARG_AUTO_RUN"

        /**
         * immediateDisplay becomes the auto-run flag, which selects the activation texts and lets
         * onResume start activation without a tap.
         */
        fun newInstance(isPasswordUpdate: Boolean, immediateDisplay: Boolean) =
            OnBoardingBiometryFragment().apply {
                arguments = bundleOf(
                    ARG_PASSWORD_UPDATE to isPasswordUpdate,
                    ARG_AUTO_RUN to immediateDisplay
                )
            }
    }

    override fun onResume() {
        super.onResume()
        // Both the argument and the presenter must allow auto-run. Posting to the main looper runs
        // activation after the current onResume call returns, not inside it.
        if (autoRun && presenter.shouldAutoRun()) {
            Handler(Looper.getMainLooper()).post { trackAndActivate() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dock = binding.warningLayout
        val scrollView = binding.onBoardingBiometryContainer
        dock.animateCardElevation(scrollView)

        // Auto-run wins over password update, which wins over the presenter's biometry check. For
        // example, autoRun false with isPasswordUpdate true shows the password update texts even
        // when biometry is enabled. With both false, enabled biometry gives the single-button
        // state and anything else gives the retry state.
        when {
            autoRun -> showActivationPrompt()
            isPasswordUpdate -> showPasswordUpdateState()
            presenter.isBiometryEnabled() -> showUnavailableState()
            else -> showRetryState()
        }

        InstrumentationCallbacks.C(binding.nextButton) { onAcceptClick(it) }
        InstrumentationCallbacks.C(binding.removeWarningButton) { onRefuseClick(it) }
        tagManager.tag(
            "connexion_biometrie:activation:ajoutbiometrie__affichagebiometrie:activation:ajoutbiometrie",
            "typeAuthentification" to "biometrie android"
        )
    }

    private fun showActivationPrompt() {
        bindTexts(
            R.string.n3,
            R.string.m3,
            R.string.t3,
            R.string.N
        )
    }

    private fun showUnavailableState() {
        bindTexts(
            R.string.s3,
            R.string.r3,
            R.string.T,
            null
        )
    }

    private fun showRetryState() {
        bindTexts(
            R.string.v3,
            R.string.u3,
            R.string.t3,
            R.string.N
        )
    }

    private fun showPasswordUpdateState() {
        bindTexts(
            R.string.x3,
            R.string.w3,
            R.string.U,
            R.string.q3
        )
    }

    private fun trackAndActivate() {
        tagManager.tag(
            "connexion_biometrie:activation:ajoutbiometrie__activationbiometrie_touchid_faceid",
            "typeAuthentification" to "biometrie android"
        )
        presenter.activateBiometry()
    }

    private fun onAcceptClick(it: android.view.View) {
        // When biometry is already enabled, the main button only moves on through skipBiometry.
        // Otherwise it records the activation tag and asks the presenter to activate, as
        // trackAndActivate does for auto-run.
        if (presenter.isBiometryEnabled()) {
            presenter.skipBiometry()
        } else {
            tagManager.tag(
                "connexion_biometrie:activation:ajoutbiometrie__activationbiometrie_touchid_faceid",
                "typeAuthentification" to "biometrie android"
            )
            presenter.activateBiometry()
        }
    }

    private fun onRefuseClick(it: android.view.View) {
        presenter.skipBiometry()
    }

    /**
     * The second button is shown only when a refused text is given. Visibility is set on every
     * call, so moving to the single-button state hides it.
     */
    private fun bindTexts(title: Int, description: Int, accepted: Int, refused: Int?) {
        binding.warningTextView.setText(title)
        binding.onBoardingBiometryDescription.setText(description)
        binding.nextButton.setText(accepted)
        refused?.let { binding.removeWarningButton.setText(it) }
        binding.removeWarningButton.isVisible = refused != null
    }

    override fun requestFingerprintPermission() {
        try {
            (requireContext() as AbstractActivity).withPermissions(Manifest.permission.USE_FINGERPRINT) {
                withRationale(R.string.A, R.string.z, true)
                onGranted {
                    presenter.onPermissionGranted()
                }
                onRejection {
                    presenter.skipBiometry()
                }
            }
        } catch (e: IllegalStateException) {
            error("This method should be used in an Activity that extends AbstractActivity")
        }
    }

    override fun showBiometricPrompt(biometricPromptModel: BiometricPromptModel) {
        // The prompt is tied to the hosting activity, and its callbacks run on the main executor.
        // The reference is kept so cancelBiometricPrompt can stop this authentication later.
        prompt = BiometricPrompt(
            requireActivity(),
            ContextCompat.getMainExecutor(requireContext()),
            biometricPromptModel.callback
        ).also { biometricPrompt ->
            biometricPrompt.authenticate(
                biometricPromptModel.promptInfo,
                biometricPromptModel.cryptoObject
            )
        }
    }

    override fun cancelBiometricPrompt() {
        // Does nothing when no prompt is tracked, and clearing the field leaves a repeated call
        // nothing to cancel.
        prompt?.cancelAuthentication()
        prompt = null
    }

    override fun showBiometricInitialisationError(onRetry: () -> Unit, onCancel: () -> Unit) {
        // Not cancelable, so the dialog closes only through one of its two buttons. Each button
        // runs its callback first and then dismisses.
        requireContext().showMajorMinorResDialog(
            title = R.string.p3,
            message = R.string.o3,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.b0),
                majorAction = {
                    onRetry()
                    dismiss()
                },
                minorTitle = getString(R.string.N),
                minorAction = {
                    onCancel()
                    dismiss()
                }
            ),
            isCancelable = false
        ).show()
    }
}
