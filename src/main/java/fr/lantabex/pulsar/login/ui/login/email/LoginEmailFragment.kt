package fr.lantabex.pulsar.login.ui.login.email

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.login.LoginOTPFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.ui.utils.announceForAccessibility
import org.koin.android.ext.android.inject

/**
 * View for Login OTP by email.
 */
internal class LoginEmailFragment :
    LoginOTPFragment<
        LoginEmailContract.View,
        LoginEmailContract.Presenter,
        >(),
    LoginEmailContract.View {

    /**
     * Presenter.
     */
    override val presenter: LoginEmailContract.Presenter by inject()

    /**
     * Fallback here means resending the e-mail code, which the presenter handles.
     */
    override fun onFallbackRequested() {
        presenter.resendCode()
    }

    override fun initView() {

        // Keep the OTP field and its children out of autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // importantForAutofill exists only from API 26, hence the version check around it.
            binding.editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }

        binding.titleText.setText(R.string.r2)
        val partialEmailAddress: String? = arguments?.getString(KEY_EMAIL_ADDRESS)
        // Null and empty are treated alike: with no address the source line is hidden rather than
        // shown blank.
        if (!partialEmailAddress.isNullOrEmpty()) {
            binding.hintText.text = getString(R.string.M2, partialEmailAddress)
        } else {
            binding.hintText.visibility = View.GONE
        }
        // Runs after the source text is set so the announcement reads the same text as the screen.
        requireContext().announceForAccessibility(
            getString(R.string.x1, binding.hintText.text)
        )
    }

    override fun observeViewModel() {
        binding.cancelButton.setOnClickListener {
            // Open the "not my number" screen for the e-mail factor.
            requireActivity().hideKeyboard()
            // The keyboard is hidden before navigating so it does not stay open over the next
            // screen.
            pulsarConfiguration.navigateTo(
                requireActivity(),
                NavigationKey.LOGIN_NOT_MY_NUMBER,
                NavigationParameters(
                    bundle = bundleOf(
                        "EXTRA_AUTH_FACTOR" to R.string.P1
                    )
                )
            )
        }

        // Same null-or-empty rule as initView, so the button label matches whether an address is
        // shown.
        val emailAddress: String? = arguments?.getString(KEY_EMAIL_ADDRESS)
        binding.cancelButton.setText(
            if (emailAddress.isNullOrEmpty()) R.string.W1
            else R.string.V1
        )
    }

    override fun submitOtp(input: String) {
        presenter.onOtpComplete(input)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setImageResource(R.drawable.w)
    }

    companion object {

        /**
         * Argument key for the email address to display.
         */
        private const val KEY_EMAIL_ADDRESS = "KEY_EMAIL_ADDRESS"

        /**
         * Let others create this fragment through this instance.
         *
         * @param emailAddress the email address to display. Pass null or empty
         * string to not display it.
         * @param otpSizeMin the minimum length for the OTP
         * @param otpSizeMax the maximum length for the OTP
         * @param fallbackAvailable flag indicating if the user can use the resend code when this
         * method is opened
         */
        internal fun newInstance(
            emailAddress: String?,
            otpSizeMin: Int,
            otpSizeMax: Int,
            fallbackAvailable: Boolean,
        ): LoginEmailFragment {
            return LoginEmailFragment().apply {
                // A null emailAddress is stored as null; getString then returns null, which both
                // readers treat as no address.
                arguments = bundleOf(
                    KEY_EMAIL_ADDRESS to emailAddress,
                    "KEY_OTP_LENGTH_MIN" to otpSizeMin,
                    "KEY_OTP_LENGTH_MAX" to otpSizeMax,
                    "IS_FALLBACK_AVAILABLE" to fallbackAvailable,
                )
            }
        }
    }
}
