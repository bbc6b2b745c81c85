/*
 * Shows the out-of-band fraud screen. The presenter decides whether the update-password button is
 * visible. Tapping the button passes the keyring id from the fragment arguments to the presenter,
 * which calls back navigateToPasswordRenewal. The renewal screen opens through an activity-result
 * launcher, so when it returns the hosting SecurPassFraudActivity is asked to finish and
 * disconnect if needed. The close button instead finishes the host activity directly.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassOutbandFraudFragmentBinding
import org.koin.android.ext.android.inject

class SecurPassOutbandFraudFragment :
    MvpFragment<SecurPassOutbandFraudContract.View, SecurPassOutbandFraudContract.Presenter>(),
    SecurPassOutbandFraudContract.View {

    /**
     * Binds the view already inflated in onCreateView, so the binding can only be used from
     * onViewCreated onward.
     */
    private val binding by createViewBindingDelegate(SecurPassOutbandFraudFragmentBinding::bind)
    override val presenter: SecurPassOutbandFraudContract.Presenter by inject()

    // Lets the hosting fraud activity react once the launched screen returns.
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (activity as? SecurPassFraudActivity)?.finishAndDisconnectIfNeeded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_outband_fraud_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button visibility is set before the listeners are attached, and the presenter answers
        // through setPasswordButtonVisible.
        presenter.refreshPasswordButton()
        binding.updatePasswordButton.setOnClickListener { onUpdatePasswordClicked() }
        binding.closeButton.setOnClickListener { onCloseClicked() }
    }

    private fun onUpdatePasswordClicked() {
        presenter.updatePassword(getKeyringId())
    }

    private fun onCloseClicked() {
        requireActivity().finish()
    }

    override fun navigateToPasswordRenewal() {
        pulsarConfiguration.navigateToForResult(
            requireActivity(),
            NavigationKey.LOGIN_PASSWORD_RENEWAL,
            activityLauncher
        )
    }

    /**
     * A missing argument, or a null stored by newInstance, comes back from orEmpty as an empty
     * string rather than null.
     */
    private fun getKeyringId(): String = arguments?.getString(KEY_KEYRING_ID).orEmpty()

    override fun setPasswordButtonVisible(isVisible: Boolean) {
        binding.updatePasswordButton.isVisible = isVisible
    }

    companion object {

        private const val KEY_KEYRING_ID = "KEYRING_ID"

        /**
         * The id may be null, in which case bundleOf stores a null string under KEY_KEYRING_ID.
         */
        fun newInstance(keyringId: String?): SecurPassOutbandFraudFragment = SecurPassOutbandFraudFragment().apply {
            arguments = bundleOf(KEY_KEYRING_ID to keyringId)
        }
    }
}
