/*
 * Drives a one-time code entry screen. Text typed into editText is copied into codeInput, and the
 * code reaches subclasses through submitOtp. Length limits and the fallback flag come from the
 * fragment arguments, and they decide whether the validate and resend buttons show. onAttach
 * requires the host activity to implement LoginCallback, and showLoading relies on that.
 */
package fr.lantabex.pulsar.login.ui.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginOtpFragmentBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.announceForAccessibility

abstract class LoginOTPFragment<V : BaseView<out P>, P : BasePresenter<V>> :
    MvpFragment<V, P>(R.layout.login_otp_fragment) {

    val binding by createViewBindingDelegate(LoginOtpFragmentBinding::bind)

    /**
     * Bundle.getInt returns 0 for a missing key, so the default of 8 applies only when the
     * fragment has no arguments at all.
     */
    private val otpSizeMin: Int by lazy {
        arguments?.getInt("KEY_OTP_LENGTH_MIN") ?: DEFAULT_OTP_LENGTH
    }

    private val otpSizeMax: Int by lazy {
        arguments?.getInt("KEY_OTP_LENGTH_MAX") ?: DEFAULT_OTP_LENGTH
    }

    /**
     * Read again on every access, and false when there are no arguments or the flag is absent.
     */
    private val isFallbackAvailable
        get() = arguments?.getBoolean("IS_FALLBACK_AVAILABLE").orFalse()

    abstract fun initView()

    abstract fun observeViewModel()

    abstract fun submitOtp(otpCode: String)

    abstract fun onFallbackRequested()

    private fun addOtpTextWatcher() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so codeInput always holds the whole current text. A null
            // Editable clears it.
            override fun afterTextChanged(s: Editable?) {
                binding.codeInput.fillEntries(s?.toString() ?: "")
            }
        })
    }

    private fun setupNumericInputListeners() {
        binding.codeInput.initEmptyInput(otpSizeMax, callback = { submitOtp(it) })
        val typableCharFilter = InputFilter.LengthFilter(otpSizeMax)
        // Adds to the existing filters instead of replacing them, which caps the typed characters
        // at otpSizeMax.
        binding.editText.filters = binding.editText.filters + typableCharFilter
        // A fixed-length code is submitted automatically, so the validate button is only needed for variable lengths
        if (otpSizeMin > 0 && otpSizeMin == otpSizeMax) {
            // Example: with a minimum and maximum of 6 the button is hidden. With a minimum of 4
            // and a maximum of 8, or a missing minimum of 0, it shows and submits
            // codeInput.entries on tap.
            binding.primaryButton.visibility = View.GONE
        } else {
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.setOnClickListener { submitOtp(binding.codeInput.entries) }
        }


    }

    private fun setupInputs() {
        addOtpTextWatcher()
        setupNumericInputListeners()
    }

    /**
     * The cast is safe only because onAttach has already checked for LoginCallback.
     */
    fun showLoading() {
        (activity as LoginCallback).onDismiss()
    }

    fun showError(error: StringFactory) {
        binding.messageText.text = error.resolveString(requireContext())
        binding.messageText.visibility = View.VISIBLE
        requireContext().announceForAccessibility(
            error.resolveString(requireContext())
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with IllegalStateException instead of later at the LoginCallback
        // cast.
        check(context is LoginCallback) { "Parent activity shall implement LoginCallback" }
    }

    override fun onPause() {
        super.onPause()
        activity?.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Gives editText focus while keeping the soft keyboard hidden.
        binding.editText.requestFocus()
        activity?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass hooks run before the input listeners are attached.
        initView()
        observeViewModel()
        setupInputs()
        (activity as AbstractActivity).initNavigationBar(showHome = false, showTitle = false)
        binding.resendButton.apply {
            visibility = if (isFallbackAvailable) View.VISIBLE else View.GONE
            setOnClickListener { onFallbackRequested() }
        }
    }

    /**
     * Reverses showError by clearing the text and removing the message from the layout.
     */
    fun hideError() {
        binding.messageText.text = ""
        binding.messageText.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_OTP_LENGTH = 8
    }
}
