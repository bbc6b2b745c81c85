/*
 * Shows the ThreeDS fraud screen with three buttons. Contacting an advisor and locking the card
 * both go through the presenter's performFraudAction, passing the keyring id from the arguments,
 * an analytics tag and a callback that navigates. Cancel finishes the host activity. Only the
 * cards-manage navigation uses the activity-result launcher, whose callback asks the hosting
 * SecurPassFraudActivity to finish and disconnect if needed. Login assistance opens without a
 * result, so that callback does not fire for it.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassThreeDsFraudFragmentBinding
import org.koin.android.ext.android.inject

class SecurPassThreeDSFraudFragment :
    MvpFragment<SecurPassThreeDSFraudContract.View, SecurPassThreeDSFraudContract.Presenter>(),
    SecurPassThreeDSFraudContract.View {

    /**
     * Binds the view inflated in onCreateView, so the binding can only be used from onViewCreated
     * onward.
     */
    private val binding by createViewBindingDelegate(SecurPassThreeDsFraudFragmentBinding::bind)
    override val presenter: SecurPassThreeDSFraudContract.Presenter by inject()

    // Lets the hosting fraud activity react once the launched screen returns.
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (activity as? SecurPassFraudActivity)?.finishAndDisconnectIfNeeded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_three_ds_fraud_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contactAdvisorButton.setOnClickListener { onContactAdvisorClicked() }
        binding.lockCardButton.setOnClickListener { onLockCardClicked() }
        binding.cancelButton.setOnClickListener { onCancelClicked() }
    }

    private fun onContactAdvisorClicked() {
        // The lambda is only passed here, not run; the presenter's performFraudAction decides when
        // it runs.
        presenter.performFraudAction(
            getKeyringId(),
            "securpass_application_Clickevent_operationsuspecte_contactermonconseiller"
        ) {
            navigateToLoginAssistance()
        }
    }

    private fun onLockCardClicked() {
        presenter.performFraudAction(
            getKeyringId(),
            "securpass_application_Clickevent_operationsuspecte_verrouillermacarte"
        ) {
            navigateToCardsManage()
        }
    }

    private fun onCancelClicked() {
        // Finishes the host directly, skipping the finishAndDisconnectIfNeeded step that the
        // launcher callback performs.
        requireActivity().finish()
    }

    fun navigateToCardsManage() {
        pulsarConfiguration.navigateToForResult(
            requireActivity(),
            NavigationKey.CARDS_MANAGE,
            activityLauncher
        )
        // The host stays open under the cards screen: the launcher's result finishes it (and
        // disconnects if needed) once the user leaves that screen.
    }

    fun navigateToLoginAssistance() {
        // This navigation uses no launcher, so no result callback from this fragment is tied to
        // the assistance screen and the host is not finished by it.
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.LOGIN_ASSISTANCE)
    }

    /**
     * A missing or null argument becomes an empty string, so performFraudAction always gets a
     * non-null id from this screen.
     */
    private fun getKeyringId(): String = arguments?.getString(KEY_KEYRING_ID).orEmpty()

    companion object {

        private const val KEY_KEYRING_ID = "KEYRING_ID"

        // A null id is stored as a null string and read back as empty by getKeyringId.
        fun newInstance(keyringId: String?): SecurPassThreeDSFraudFragment = SecurPassThreeDSFraudFragment().apply {
            arguments = bundleOf(KEY_KEYRING_ID to keyringId)
        }
    }
}
