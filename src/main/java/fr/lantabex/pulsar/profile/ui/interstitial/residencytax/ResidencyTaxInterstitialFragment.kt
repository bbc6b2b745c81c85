/*
 * Shows the residency tax interstitial and forwards each user action to the injected presenter,
 * which answers through the View methods. The notification id set by newInstance is read lazily,
 * only when moving on to the thank-you or help screen, so a missing id fails there rather than at
 * creation. Navigation needs the host context to implement FragmentNavigator, which onAttach
 * checks. The progress bar is dismissed before each navigation or error message. The system back
 * button is intercepted for the fragment's lifetime, so the screen is left through popBackStack or
 * the navigation calls instead.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.addCallback
import androidx.core.os.bundleOf

import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ResidencyTaxInterstitialFragmentBinding
import fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank.ResidencyTaxThankInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialAction
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialFragment
import fr.lantabex.pulsar.profilesdk.ui.interstitial.generic.GenericInterstitialParams
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog

import org.koin.android.ext.android.inject

class ResidencyTaxInterstitialFragment :
    MvpFragment<ResidencyTaxInterstitialContract.View, ResidencyTaxInterstitialContract.Presenter>(R.layout.F),
    ResidencyTaxInterstitialContract.View {

    // Variables
    override val menuResId: Int? = R.menu.b
    override val presenter: ResidencyTaxInterstitialContract.Presenter by inject()
    private lateinit var navigator: FragmentNavigator
    private val binding: ResidencyTaxInterstitialFragmentBinding by createViewBindingDelegate(ResidencyTaxInterstitialFragmentBinding::bind)

    // Notification id read from the fragment arguments, required to be present
    private val notificationId: String by lazy {
        // From API 33 the typed getter is used; older versions use the untyped get with an as?
        // cast, so a value of another type also yields null.
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("EXTRA_NOTIFICATION_ACK_ID", String::class.java)
            } else {
                args.get("EXTRA_NOTIFICATION_ACK_ID") as? String
            }
        }
        // Null arguments or an absent key throw here on first access, inside goToThankYou or
        // goToHelp, not when the fragment is created.
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_NOTIFICATION_ACK_ID")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for goToThankYou and goToHelp. A host that does not implement FragmentNavigator
        // fails at attach time instead of at the first navigation.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle: while the fragment is started, a back press only
        // shows a toast and does not pop the screen. The callback is removed automatically when
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireContext().makeToastFromRes(R.string.U)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only this one menu item is consumed and reported to the presenter. Any other item
        // returns the superclass result.
        return if (item.itemId == R.id.G) {
            presenter.onOptionMenuSelected()
            true
        } else {
            super.onContextItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            initNavigationBar(toolbar, false)

            dock.animateCardElevation(scrollView)

            // Called before the click and radio listeners are attached, so no user event reaches
            // the presenter before it has been told the view exists.
            presenter.onViewReady()

            button.setOnClickListener {
                presenter.onContinue()
            }

            // Maps the checked radio button to a country. Any other id, including -1 when the
            // group's selection is cleared, is sent as null.
            optionGroup.setOnCheckedChangeListener { _, checkedId ->
                presenter.selectCountry(
                    when (checkedId) {
                        R.id.p0 -> {
                            ResidencyTaxInterstitialContract.Country.FRANCE
                        }
                        R.id.q0 -> {
                            ResidencyTaxInterstitialContract.Country.OTHER
                        }
                        else -> null
                    }
                )
            }
        }
    }

    override fun setTitle(title: StringFactory) {
        binding.description.text = title.resolveString(requireContext())
    }

    override fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    override fun goToError(message: StringFactory, description: StringFactory) {
        // The progress bar is dismissed first and the message is shown in its completion callback.
        // The message's primary button sends onRetry back to the presenter.
        binding.progressBar.dismiss {
            showGenericMessage(
                MessageOptions(
                    title = message,
                    message = description
                ),
                actionOptions = ActionOptions(
                    primaryAction = {
                        presenter.onRetry()
                    },
                    primaryActionName = R.string.w.fromResources()
                )
            )
        }
    }

    override fun showLoadingMessage() {
        binding.progressBar.showMessageResource(R.string.B2)
    }

    override fun goToThankYou() {
        binding.progressBar.dismiss {
            // Pushes the thank-you screen with the same id. Reading notificationId here can throw
            // if the argument was never set.
            navigator.addWithDefaultAnimations(
                ResidencyTaxThankInterstitialFragment.newInstance(notificationId),
                true
            )
        }
    }

    override fun setContinueEnabled(enable: Boolean) {
        binding.button.isEnabled = enable
    }

    override fun showConfirmationDialog() {
        // The major button calls presenter.onConfirm and then dismisses the dialog. The minor
        // button gets only a title, with no action.
        showMajorMinorResDialog(
            requireContext(),
            title = R.string.V,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.x),
                majorAction = {
                    presenter.onConfirm()
                    dismiss()
                },
                minorTitle = getString(R.string.D)
            )
        ).show()
    }

    override fun showInfoDialog() {
        showSingleResButtonDialog(
            requireContext(),
            title = R.string.S2,
            message = R.string.Y
        ).show()
    }

    override fun goToHelp() {
        // Hands the same notification id to the generic interstitial.
        binding.progressBar.dismiss {
            // As in goToThankYou, the push waits for the progress bar to be dismissed.
            navigator.addWithDefaultAnimations(
                GenericInterstitialFragment.newInstance(
                    params = GenericInterstitialParams(
                        notificationId = notificationId,
                        message = getString(R.string.W),
                        title = getString(R.string.X),
                        actionType = GenericInterstitialAction.NEXT
                    )
                ),
                true
            )
        }
    }

    companion object {
        /**
         * Stores the id under the key that notificationId reads, so a fragment built any other way
         * fails on its first navigation.
         */
        fun newInstance(notificationId: String): ResidencyTaxInterstitialFragment {
            return ResidencyTaxInterstitialFragment().apply {
                arguments = bundleOf(
                    "EXTRA_NOTIFICATION_ACK_ID" to notificationId
                )
            }
        }
    }
}
