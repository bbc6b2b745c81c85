/*
 * Shows the biometric onboarding screen and routes its two buttons: skipping goes through the
 * presenter, while accepting navigates straight to biometric activation.
 */
package fr.lantabex.pulsar.securpass.ui.biometric.reset

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.FragmentViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassBiometricBinding
import fr.lantabex.pulsar.securpass.ui.controller.navigateToActivateBiometric
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

internal class BiometricOnBoardingFragment :
    MvpFragment<BiometricOnBoardingContract.View, BiometricOnBoardingContract.Presenter>(R.layout.secur_pass_biometric),
    BiometricOnBoardingContract.View {

    /**
     * Resolved lazily from Koin on first access.
     */
    override val presenter: BiometricOnBoardingContract.Presenter by inject()

    private val bindingDelegate: FragmentViewBindingDelegate<SecurPassBiometricBinding> =
        createViewBindingDelegate(SecurPassBiometricBinding::bind)
    private val binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the dock's card elevation to the scroll view.
        binding.biometricButtonDock.animateCardElevation(binding.biometricScrollView)

        // Skipping is delegated to the presenter, which starts the onboarding flow.
        binding.biometricAfterLater.setDebouncedClickListener {
            presenter.skipOnBoarding()
        }

        // Accepting bypasses the presenter and navigates using the hosting activity;
        // requireActivity throws if the fragment is not attached.
        binding.biometricAccepted.setDebouncedClickListener {
            navigateToActivateBiometric(requireActivity())
        }

        // Hides the toaster each time the view is created.
        binding.toaster.dismiss()
    }
}
