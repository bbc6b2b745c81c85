/*
 * Hosts the SMS code entry screen on top of LoginOTPFragment, forwarding user and SMS events to an
 * injected presenter and rendering its callbacks. Arguments set by newInstance supply the phone
 * number shown in the hint; the OTP length and fallback keys are not read in this class. An
 * injected SmsVerificationReceiver is started at the presenter's request and bound on resume. It
 * reports incoming messages through the listener set in onViewCreated, which parses them and hands
 * any code to the presenter.
 */
package fr.lantabex.pulsar.login.ui.login.sms

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.login.LoginOTPFragment
import fr.lantabex.pulsar.sdk.platform.SmsMessagePlatform
import fr.lantabex.pulsar.sdk.platform.SmsVerificationReceiver
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.formatter.PhoneNumberFormatter
import fr.lantabex.pulsar.ui.utils.announceForAccessibility
import org.koin.android.ext.android.inject

class LoginSmsFragment : LoginOTPFragment<LoginSmsContract.View, LoginSmsContract.Presenter>(),
    LoginSmsContract.View {
    companion object {
        /**
         * Stores every input in the arguments bundle; the phone-number key must match the one read
         * in initView.
         */
        fun newInstance(
            mobileNumber: String,
            otpSizeMin: Int,
            otpSizeMax: Int,
            fallbackAvailable: Boolean
        ) = LoginSmsFragment().apply {
            arguments = bundleOf(
                "KEY_PHONE_NUMBER" to mobileNumber,
                "KEY_OTP_LENGTH_MIN" to otpSizeMin,
                "KEY_OTP_LENGTH_MAX" to otpSizeMax,
                "IS_FALLBACK_AVAILABLE" to fallbackAvailable
            )
        }
    }

    override val presenter: LoginSmsContract.Presenter by inject()
    private val smsVerificationReceiver: SmsVerificationReceiver by inject()

    /**
     * Passes the string resource id, an Int rather than resolved text, under EXTRA_AUTH_FACTOR;
     * the clicked view is not used.
     */
    private fun navigateToNotMyNumber(view: android.view.View) {
        requireActivity().hideKeyboard()
        pulsarConfiguration.navigateTo(
            requireActivity(), NavigationKey.LOGIN_NOT_MY_NUMBER,
            NavigationParameters(
                bundle = bundleOf("EXTRA_AUTH_FACTOR" to R.string.login_sms_auth_factor)
            )
        )
    }

    /**
     * A fallback request asks the presenter to resend, which shows loading and refreshes the
     * session.
     */
    override fun onFallbackRequested() {
        presenter.onResendCode()
    }

    override fun startSmsRetriever() {
        smsVerificationReceiver.startSmsConsent(requireActivity())
    }

    override fun fillOtpCode(code: String) {
        // The keyboard is hidden first because the code arrives from an SMS, not from typing.
        activity?.hideKeyboard()
        binding.codeInput.typeCode(code)
    }

    override fun observeViewModel() {
        binding.run {
            // The cancel button serves as the not-my-number link for this screen.
            cancelButton.setOnClickListener(::navigateToNotMyNumber)
            cancelButton.setText(R.string.login_not_my_number)
        }
    }

    override fun showInvalidSmsError() {
        binding.messageText.text = getString(R.string.login_sms_invalid_message)
        binding.messageText.visibility = View.VISIBLE
    }

    override fun initView() {
        // Without a phone number argument the hint is hidden, and the announcement below then
        // reads whatever text the hint already held.
        arguments?.getString("KEY_PHONE_NUMBER")?.let {
            val phoneNumber = PhoneNumberFormatter.formatGroupedNumber(it)
            // Masked digits are shown as bullets
            val concealedPhoneNumber = phoneNumber.replace('X', '•', true)

            binding.hintText.text = getString(R.string.login_sms_sent_to, concealedPhoneNumber)
        } ?: run { binding.hintText.visibility = View.GONE }

        // Runs after the hint is set so screen readers hear the number the code was sent to.
        requireContext().announceForAccessibility(
            getString(R.string.login_sms_accessibility_announcement, binding.hintText.text)
        )
    }

    override fun submitOtp(input: String) {
        presenter.onOtpEntered(input)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, after the base handling, so the receiver can process results for
        // requests it started.
        smsVerificationReceiver.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        smsVerificationReceiver.registerReceiver(requireContext())
    }

    override fun onPause() {
        super.onPause()
        smsVerificationReceiver.unregisterReceiver(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Rebinds on each resume so the receiver points at the current fragment instance.
        smsVerificationReceiver.bindFragment(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs for each received intent; when parseMessage returns null the message is dropped and
        // the presenter is not told.
        smsVerificationReceiver.listenForCode(requireContext()) { intent ->
            // Resolved for each received message
            val smsMessagePlatform: SmsMessagePlatform by inject()
            val smsCode = smsMessagePlatform.parseMessage(intent)
            if (smsCode != null) presenter.onSmsReceived(smsCode)
        }
    }
}
