/*
 * Shows the SecurPass login step and forwards its actions to an injected presenter. On attach it
 * takes the host context as LoginCallback and registers the presenter with it, and cancel() or
 * onDetach undoes that registration, whichever runs first. Arguments set by newInstance decide the
 * friendly-name text and whether the fallback section is visible. The buttons and the cancel menu
 * item call into the presenter, which answers through the View methods.
 */
package fr.lantabex.pulsar.login.ui.login.securpass

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginSecurpassFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.securpass.ui.controller.navigateToHomeWithOnBoarding
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class LoginSecurPassFragment :
    MvpFragment<LoginSecurPassContract.View, LoginSecurPassContract.Presenter>(layoutId = R.layout.login_securpass_fragment),
    LoginSecurPassContract.View {
    /**
     * Null when the host context does not implement LoginCallback; every callback call below is
     * then skipped.
     */
    private var callback: LoginCallback? = null
    private val binding: LoginSecurpassFragmentBinding by createViewBindingDelegate(
        viewBindingFactory = LoginSecurpassFragmentBinding::bind
    )
    /**
     * Lazy, so each presenter call returns the same instance, including the early call from
     * onAttach.
     */
    private val presenterLazy by inject<LoginSecurPassContract.Presenter>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    override val menuResId: Int? = R.menu.login_securpass_menu
    /**
     * False when the arguments are absent or lack the key, so a fragment built without newInstance
     * hides the fallback group.
     */
    private val isFallbackAvailable: Boolean
        get() = arguments?.getBoolean(IS_FALLBACK_AVAILABLE).orFalse()

    override val presenter: LoginSecurPassContract.Presenter
        get() = presenterLazy

    /**
     * Leaves this step by reporting a dismiss to the host callback, and does nothing when there is
     * no host callback.
     */
    override fun showFallbackAuth() {
        callback?.onDismiss()
    }

    /**
     * The presenter is cleared as cancel listener here and the callback dropped, so the onDetach
     * that follows does not clear it a second time.
     */
    override fun cancel() {
        callback?.clearCancelableListener(presenter)
        callback = null
        (activity as? LoginActivity)?.handleCloseAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? LoginCallback
        // Registers the presenter with the host before the view exists.
        callback?.navigateWithListener(presenter, false)
    }

    /**
     * Leaving the screen without going through cancel() still clears the presenter as cancel
     * listener.
     */
    override fun onDetach() {
        super.onDetach()
        callback?.clearCancelableListener(presenter)
        callback = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The cancel menu item cancels at once, without the confirmation dialog that
            // showCancelDialog offers.
            R.id.action_cancel -> {
                presenter.cancelLogin()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a friendly name the first step keeps its layout text; otherwise the name is
        // formatted into the description string.
        arguments?.getString(KEY_FRIENDLY_NAME)?.let {
            binding.firstNumberedTextView
                .setDescription(getString(R.string.login_securpass_friendly_name_description, it).toSpanned())
        }
        binding.fallbackGroup.isVisible = isFallbackAvailable
        // Transfer is only offered to an already authenticated user
        binding.transferGroup.isVisible = pulsarConfiguration.userParameters.authenticated
        // Goes to the home screen with the default SecurPass onboarding entry.
        binding.secondButton.setOnClickListener {
            navigateToHomeWithOnBoarding(pulsarConfiguration, requireActivity(), SecurPassOnBoardingEntry.DEFAULT)
        }
        binding.button.setOnClickListener {
            onOtherPhoneClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the second step text is rebuilt each time the screen comes back
        // to the foreground.
        binding.secondNumberedTextView
            .setDescription(
                getString(
                    R.string.login_securpass_second_step_description,
                    getString(R.string.login_securpass_second_step_value)
                )
            )
    }

    private fun onOtherPhoneClicked() {
        presenter.confirmByOtherPhone()
    }

    override fun showCancelDialog() {
        // The confirm button cancels the login through the presenter and then closes the dialog;
        // the other button only closes it.
        requireContext().showMajorMinorResDialog(
            title = R.string.login_securpass_cancel_dialog_title,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.login_securpass_cancel_dialog_confirm),
                majorAction = {
                    presenter.cancelLogin()
                    dismiss()
                },
                minorTitle = getString(R.string.login_securpass_cancel_dialog_dismiss),
                minorAction = {
                    dismiss()
                }
            )
        ).show()
    }

    companion object {
        private const val KEY_FRIENDLY_NAME = "KEY_FRIENDLY_NAME"
        private const val IS_FALLBACK_AVAILABLE = "IS_FALLBACK_AVAILABLE"
        /**
         * Stores both values in the fragment arguments, where onViewCreated and
         * isFallbackAvailable read them back, also after the fragment is recreated.
         */
        fun newInstance(friendlyName: String, isFallbackAvailable: Boolean): LoginSecurPassFragment =
            LoginSecurPassFragment().apply {
                arguments = bundleOf(KEY_FRIENDLY_NAME to friendlyName, IS_FALLBACK_AVAILABLE to isFallbackAvailable)
            }
    }
}
