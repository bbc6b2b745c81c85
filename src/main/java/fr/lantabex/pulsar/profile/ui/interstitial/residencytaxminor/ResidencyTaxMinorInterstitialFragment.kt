/*
 * Shows the residency tax minor interstitial and passes its user actions to the injected
 * presenter, which calls back into the view methods to set the title, open help, open the
 * confirmation screen or show a generic interstitial. Arguments written by newInstance are read
 * lazily through stringParam, so they are first resolved when onViewCreated hands the child name
 * and acknowledgement id to the presenter. The navigator is taken from the host in onAttach and
 * must be set before any navigation method runs. The help activity's outcome comes back through
 * helpLauncher and is reduced to one boolean for the presenter.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ResidencyTaxMinorInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation.ResidencyTaxMinorConfirmationFragment
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help.ResidencyTaxMinorOperatoryModeActivity
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * A fragment displaying the Residency Tax minor interstitial.
 */
class ResidencyTaxMinorInterstitialFragment : MvpFragment<ResidencyTaxMinorInterstitialContract.View, ResidencyTaxMinorInterstitialContract.Presenter>(R.layout.H),
    ResidencyTaxMinorInterstitialContract.View {

    /**
     * Resolved from the Koin container on first access.
     */
    override val presenter: ResidencyTaxMinorInterstitialContract.Presenter by inject()

    override val menuResId: Int = R.menu.b

    private val binding: ResidencyTaxMinorInterstitialFragmentBinding by createViewBindingDelegate(ResidencyTaxMinorInterstitialFragmentBinding::bind)

    private lateinit var navigator: FragmentNavigator

    /**
     * Has no default, so a missing ack id argument makes the first read throw; an empty string
     * from the handler passes here and later makes the help result false.
     */
    private val acknowledgementId: String by stringParam("EXTRA_NOTIFICATION_ACK_ID")
    /**
     * Defaults to "" so that a null child name stored by newInstance still reads as a string.
     */
    private val childName: String by stringParam("EXTRA_NOTIFICATION_CHILD_NAME", "")
    private val minorPhysicalPersonId: String by stringParam("EXTRA_NOTIFICATION_MINOR_PHYSICAL_PERSON_ID", "")

    /**
     * Registered as a field initializer so that the launcher exists before the fragment is
     * created, as the Activity Result API requires; every result is routed to
     * handleActivityResult.
     */
    private val helpLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }

    /**
     * Reads a String argument, falling back to [defaultValue] and failing when neither is available.
     */
    private fun stringParam(key: String, defaultValue: String? = null): Lazy<String> = lazy {
        // A null arguments bundle yields null here, which falls through to the default.
        val value = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(key, String::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.get(key) as? String
            }
        }
        // Resolution order is bundle value, then defaultValue, then an IllegalStateException
        // naming the key; because the delegate is lazy, the error surfaces at the first read, not
        // at construction.
        value ?: defaultValue ?: error("Missing intent parameter for key: $key")
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Acknowledgement counts only when help returned RESULT_OK and an ack id exists: RESULT_OK
        // with "" gives false, RESULT_OK with "42" gives true, and RESULT_CANCELED always gives
        // false.
        presenter.onResultReceived((result.resultCode == Activity.RESULT_OK) && acknowledgementId.isNotEmpty())
    }

    override fun openHelp() {
        val targetIntent = Intent(requireContext(), ResidencyTaxMinorOperatoryModeActivity::class.java)
        // Marks the help activity as modal; it is launched with custom animation options.
        targetIntent.putExtra("EXTRA_MODAL_ACTIVITY", true)
        helpLauncher.launch(targetIntent, requireContext().makeCustomAnimationOptions())
    }

    override fun openConfirmation() {
        // Pushes the confirmation screen with the same ack id and minor person id this fragment
        // received.
        navigator.addWithDefaultAnimations(
            ResidencyTaxMinorConfirmationFragment.newInstance(
                notificationId = acknowledgementId,
                minorPhysicalPersonId = minorPhysicalPersonId
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentNavigator; otherwise attaching fails with an
        // IllegalStateException.
        navigator = context as? FragmentNavigator
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle, the callback consumes each back press while the
        // fragment is started and only shows a toast, so back does not leave this screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireContext().makeToastFromRes(R.string.Z)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The help item goes through the presenter rather than opening help directly;
            // returning true marks the click as handled.
            R.id.G -> {
                presenter.onHelpSelected()
                true
            }
            else -> super.onContextItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        binding.dock.animateCardElevation(binding.scrollView)
        // The lazy arguments are first read here, so a missing ack id throws at this point.
        presenter.setChildName(childName)
        presenter.setAcknowledgementId(acknowledgementId)

        // Method references send both button clicks straight to the presenter.
        binding.button.setOnClickListener(this::onContinueClicked)
        binding.secondaryButton.setOnClickListener(this::onCancelClicked)
    }

    override fun setTitle(title: StringFactory) {
        // Resolved against the current context, so this must run while the fragment is attached.
        binding.description.text = title.resolveString(requireContext())
    }

    private fun onCancelClicked(view: View) {
        presenter.onCancel()
    }

    private fun onContinueClicked(view: View) {
        presenter.onContinue()
    }

    override fun showGenericInterstitial() {
        // Stacks a generic interstitial that reuses this notification's id and ends with a BACK
        // action.
        navigator.addWithDefaultAnimations(
            GenericInterstitialFragment.newInstance(
                params = GenericInterstitialParams(
                    notificationId = acknowledgementId,
                    title = getString(R.string.a0),
                    message = getString(R.string.Y),
                    picto = R.drawable.x,
                    actionType = GenericInterstitialAction.BACK,
                )
            )
        )
    }

    companion object {
        /**
         * Null names are stored as null entries, and the lazy readers then fall back to "".
         */
        fun newInstance(notificationId: String, childName: String?, minorPhysicalPersonId: String?) =
            ResidencyTaxMinorInterstitialFragment().apply {
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId,
                    "EXTRA_NOTIFICATION_CHILD_NAME" to childName,
                    "EXTRA_NOTIFICATION_MINOR_PHYSICAL_PERSON_ID" to minorPhysicalPersonId
                )
            }
    }
}
