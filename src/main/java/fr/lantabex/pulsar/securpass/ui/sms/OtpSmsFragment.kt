/*
 * Implements the SMS one-time-code screen as the View side of OtpSmsContract, with its presenter
 * resolved through Koin. As the user types, the hidden otpCodeInput text is copied into the
 * verificationInput slot view. The slot view is given onFieldsFilled as its callback, which
 * submits the code to the presenter. The presenter then answers through the View methods, which
 * show loaders, errors, dialogs and generic messages. The three flags set by newInstance control
 * the rest: the agency flag is passed to the presenter on view creation, the cancelable flag
 * decides whether a menu is shown, and the onboarding flag decides whether the blocking screens go
 * back through the presenter or close the host activity.
 */
package fr.lantabex.pulsar.securpass.ui.sms

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMainFromFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.databinding.SecurPassOtpSmsBinding
import fr.lantabex.pulsar.securpass.ui.controller.displaySecurPassUnavailable
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject

class OtpSmsFragment : MvpFragment<OtpSmsContract.View, OtpSmsContract.Presenter>(), OtpSmsContract.View {

    /**
     * Resolved lazily from Koin the first time it is used.
     */
    override val presenter: OtpSmsContract.Presenter by inject()
    private val binding by createViewBindingDelegate(SecurPassOtpSmsBinding::bind)

    /**
     * Read once from the CANCELABLE argument. A missing bundle or a null lookup falls back to
     * false.
     */
    private val isCancelable :Boolean by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) args.getParcelable("CANCELABLE", Boolean::class.javaObjectType)
            else args.get("CANCELABLE") as? Boolean
        }
        value ?: false
    }

    /**
     * The same lookup for IS_FROM_ON_BOARDING. It decides whether the blocked and unavailable
     * screens return through presenter.onBack or finish the activity.
     */
    private val isFromOnBoarding: Boolean by lazy {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) args.getParcelable("IS_FROM_ON_BOARDING", Boolean::class.javaObjectType)
            else args.get("IS_FROM_ON_BOARDING") as? Boolean
        }
        value ?: false
    }


    /**
     * The toolbar menu is only offered when the screen was opened as cancelable. Null means no
     * menu.
     */
    override val menuResId: Int? by lazy { if (isCancelable) R.menu.secur_pass_otp_sms_menu else null }

    companion object {
        /**
         * Stores the three flags under the exact keys that the lazy properties and onViewCreated
         * read back, so the keys must stay in sync.
         */
        fun newInstance(
            isInvitedFromAgency: Boolean,
            cancelable: Boolean,
            isFromOnBoarding:Boolean
        ): OtpSmsFragment =
            OtpSmsFragment().apply {
                arguments = bundleOf(
                    "INVITATION_FROM_AGENCY" to isInvitedFromAgency,
                    "CANCELABLE" to cancelable,
                    "IS_FROM_ON_BOARDING" to isFromOnBoarding
                )
            }
    }

    private fun setupTextWatcher() {
        binding.otpCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No Action Required
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No Action Required
            }

            // Copies every change in the hidden code field into the slot view. A null Editable is
            // treated as an empty string.
            override fun afterTextChanged(s: Editable?) {
                val matchedInputs = s?.toString() ?: ""
                binding.verificationInput.fillEntries(matchedInputs)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_otp_sms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTextWatcher()
        // The pattern has six X placeholders split into two groups of three. onFieldsFilled is
        // passed as the callback that hands the completed code to the presenter.
        binding.verificationInput.setInputPattern("XXX XXX", 'X', ::onFieldsFilled)
        binding.resendButton.setOnClickListener { presenter.onResendClicked() }
        // Sent to the presenter on every view creation. If the argument is absent, false is sent.
        presenter.setInvitedFromAgency(
            arguments?.getBoolean("INVITATION_FROM_AGENCY", false).orFalse()
        )
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

    }

    private fun onFieldsFilled(otpCode: String) {
        presenter.submitCode(otpCode)
    }

    override fun disableOtpInput() {
        binding.otpCodeInput.isEnabled = false
    }

    override fun clearFeedback() {
        hideToaster()
    }

    override fun hideToaster(){
        binding.toaster.dismiss()
    }

    /**
     * Posted to the UI thread so that callbacks arriving from other threads can still enable the
     * input. If no activity is attached, nothing runs.
     */
    override fun resetOtpInput() {
        activity?.runOnUiThread {
            binding.otpCodeInput.isEnabled = true
            binding.otpCodeInput.requestFocus()
            activity?.hideKeyboard()
        }
    }

    /**
     * The dialog is created as non-cancelable. Only the call button notifies the presenter before
     * dismissing; the cancel button has no action of its own here.
     */
    override fun showCallAdvisorPopup() {
        showMajorMinorResDialog(
            requireContext(),
            title = R.string.secur_pass_call_advisor_title,
            message = R.string.secur_pass_call_advisor_message,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.secur_pass_call_advisor_call),
                majorAction = {
                    presenter.onCallAdvisorClicked()
                    dismiss()
                },
                minorTitle = getString(R.string.secur_pass_cancel)
            ),
            isCancelable = false
        ).show()
    }

    /**
     * Always allows the screen to be dismissed, but first reports the back navigation to the
     * presenter.
     */
    override fun isDismissible(): Boolean {
        presenter.onBack()
        return true
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun showLoadingMessage() {
        binding.loader.showLoadRes(R.string.secur_pass_loading)
    }

    override fun showToasterLoading() {
        binding.toaster.showMessageResource(R.string.secur_pass_loading)
    }

    override fun showError(errorMessage: Int) {
        with(binding.errorMessage) {
            text = getString(errorMessage)
            visibility = View.VISIBLE
        }
    }

    override fun showPhoneNumber(phoneNumber: String) {
        with(binding.description) {
            text = getString(R.string.secur_pass_otp_sms_description, PhoneNumberFormatter.formatGroupedNumber(phoneNumber))
            visibility = View.VISIBLE
        }
    }

    /**
     * Clearing the hidden field makes the text watcher push an empty string into the slots. The
     * slots are then rebuilt so a new code can be typed.
     */
    override fun showInvalidCode(errorMessage: Int) {
        showError(errorMessage)
        binding.otpCodeInput.text?.clear()
        binding.verificationInput.rebuildSlots()
    }

    override fun openContact() = navigateToContactMainFromFragment()

    override fun showServiceUnavailable() {
        // Requires the host to be an AbstractActivity, otherwise the cast throws. The callback
        // either returns to onboarding through the presenter or closes the activity.
        val activity = requireActivity() as AbstractActivity
        displaySecurPassUnavailable(activity) {
            if (isFromOnBoarding) presenter.onBack()
            else
                activity.finish()
        }
    }

    override fun showBlockedSMS() {
        showGenericMessage(
            MessageOptions(
                title = fromResources(R.string.secur_pass_otp_sms_blocked_title),
                message = fromResources(R.string.secur_pass_otp_sms_blocked_message),
                illustration = R.drawable.secur_pass_ic_blocked,
            ),
            ActionOptions(
                {
                    // During onboarding, the message is dismissed after the presenter is notified.
                    // Outside onboarding, the whole activity is finished and the message is left
                    // alone.
                    if (isFromOnBoarding) {
                        presenter.onBack()
                        it.dismiss()
                    } else
                        requireActivity().finish()

                },
                fromResources(R.string.secur_pass_otp_sms_blocked_action)
            )
        )
    }

    /**
     * Writes the code into the slot view through typeCode, for example a code that the presenter
     * supplies.
     */
    override fun setOtpCode(codeSms: String) {
        binding.verificationInput.typeCode(codeSms)
    }
}
