/*
 * Shows the confirmation step for a minor's tax residency notification, built from a notification
 * id and a minor person id passed as arguments. Button clicks go to the injected presenter, which
 * calls back into this fragment to open the operatory mode activity, push the thank page through
 * the host's FragmentNavigator, or show an error. The operatory mode result returns through an
 * activity result launcher and reaches the presenter as a boolean. The host context must implement
 * FragmentNavigator, and this is checked at attach time.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ResidencyTaxMinorConfirmationFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank.ResidencyTaxThankInterstitialFragment
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help.ResidencyTaxMinorOperatoryModeActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import org.koin.android.ext.android.inject

class ResidencyTaxMinorConfirmationFragment : MvpFragment<ResidencyTaxMinorConfirmationContract.View, ResidencyTaxMinorConfirmationContract.Presenter>(R.layout.G), ResidencyTaxMinorConfirmationContract.View {

    companion object {
        private const val EXTRA_NOTIFICATION_ACK_ID = "EXTRA_NOTIFICATION_ACK_ID"
        private const val EXTRA_NOTIFICATION_MINOR_PHYSICAL_PERSON_ID = "EXTRA_NOTIFICATION_MINOR_PHYSICAL_PERSON_ID"

        /**
         * Both ids are stored as String arguments; the lazy properties below read them back and
         * throw if either is absent.
         */
        fun newInstance(notificationId: String, minorPhysicalPersonId: String) =
            ResidencyTaxMinorConfirmationFragment().apply {
                arguments = bundleOf(
                    EXTRA_NOTIFICATION_ACK_ID to notificationId,
                    EXTRA_NOTIFICATION_MINOR_PHYSICAL_PERSON_ID to minorPhysicalPersonId
                )
            }
    }

    override val presenter: ResidencyTaxMinorConfirmationContract.Presenter by inject()

    private lateinit var navigator: FragmentNavigator
    /**
     * Declared as a field so that it is registered while the fragment is being constructed, as
     * AndroidX requires. The flag is true only for RESULT_OK with a non-empty ack id; for example,
     * RESULT_CANCELED or an empty id gives false.
     */
    private val operatoryModeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter.onAcknowledgementResult(it.resultCode == Activity.RESULT_OK && notificationAckId.isNotEmpty())
    }

    private val binding by createViewBindingDelegate(ResidencyTaxMinorConfirmationFragmentBinding::bind)
    /**
     * Both lazy values read the arguments on first use: the ack id in onViewCreated, and the
     * person id on the first secondary-button click.
     */
    private val notificationAckId: String by lazy { requireStringArgument(EXTRA_NOTIFICATION_ACK_ID) }
    private val minorPhysicalPersonId: String by lazy { requireStringArgument(EXTRA_NOTIFICATION_MINOR_PHYSICAL_PERSON_ID) }

    // Reads a String from the fragment arguments and fails when it is missing
    private fun requireStringArgument(key: String): String {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(key, String::class.java)
            } else {
                args.get(key) as? String
            }
        }
        // A missing bundle, a missing key or a null lookup all end in an IllegalStateException
        // that names the key.
        return value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach when the host context is not a FragmentNavigator, so navigateToThankPage
        // can use the lateinit navigator afterwards.
        navigator = (context as? FragmentNavigator ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNavigationBar(binding.toolbar, false)
        // The ack id is handed over before the click listeners are set, so the presenter has it
        // before any click can reach it.
        presenter.setAcknowledgementId(acknowledgementId = notificationAckId)

        // The primary button dismisses, and the secondary button continues with the minor person
        // id.
        binding.primaryButton.setOnClickListener {
            presenter.onDismissClicked()
        }

        binding.secondaryButton.setOnClickListener {
            presenter.onContinueClicked(minorPhysicalPersonId = minorPhysicalPersonId)
        }
    }

    override val menuResId: Int = R.menu.a

    override fun navigateToOperatoryMode() {
        binding.progressBar.dismiss {
            // The launch runs inside the progress bar's dismiss callback, so it happens after that
            // view finishes dismissing. The intent carries EXTRA_MODAL_ACTIVITY set to true and
            // uses custom animation options.
            operatoryModeLauncher.launch(
                Intent(requireContext(), ResidencyTaxMinorOperatoryModeActivity::class.java).apply {
                    putExtra("EXTRA_MODAL_ACTIVITY", true)
                },
                requireContext().makeCustomAnimationOptions()
            )
        }
    }

    override fun navigateToThankPage() {
        binding.progressBar.dismiss {
            // Adds the thank fragment through the host navigator, reusing the same notification id
            // and passing isMinor true with string resources c0 and b0.
            navigator.addWithDefaultAnimations(
                fragment = ResidencyTaxThankInterstitialFragment.newInstance(
                    notificationId = notificationAckId,
                    isMinor = true,
                    title = R.string.c0,
                    mention = R.string.b0,
                )
            )
        }
    }

    /**
     * Errors are shown as an error message on the progress view, and the user stays on this screen.
     */
    override fun showError() {
        binding.progressBar.showError(
            R.string.B2
        )
    }
}
