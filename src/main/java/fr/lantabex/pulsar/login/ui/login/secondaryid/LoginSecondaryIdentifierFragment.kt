/*
 * Screen that collects the secondary user number and forwards it to a Koin-injected presenter.
 * Each resume rebinds the input, so every text change reports the current value, and both the
 * keyboard done action and the button trigger a submit. The presenter answers through the View
 * methods by toggling validation, showing an error, or asking the hosting LoginCallback activity
 * to dismiss.
 */
package fr.lantabex.pulsar.login.ui.login.secondaryid

import android.content.Context
import android.text.TextWatcher
import androidx.core.widget.addTextChangedListener
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginSecondaryIdentifierFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.announceForAccessibility
import fr.lantabex.pulsar.ui.utils.setValidation
import org.koin.android.ext.android.inject

class LoginSecondaryIdentifierFragment :
    MvpFragment<LoginSecondaryIdentifierContract.View, LoginSecondaryIdentifierContract.Presenter>(
        R.layout.login_secondary_identifier_fragment
    ), LoginSecondaryIdentifierContract.View {

    override val presenter: LoginSecondaryIdentifierContract.Presenter by inject()

    private val binding by createViewBindingDelegate(LoginSecondaryIdentifierFragmentBinding::bind)

    /**
     * Kept so that the watcher added on a previous resume can be removed before a new one is
     * added.
     */
    private var inputWatcher: TextWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked here so that the later cast of activity in goToNextStep cannot fail.
        if (context !is LoginCallback) {
            throw IllegalStateException(
                "Parent activity shall implement LoginCallback"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so initUi must tolerate being called repeatedly.
        binding.initUi()
    }

    private fun LoginSecondaryIdentifierFragmentBinding.initUi() {
        // Without this removal, each resume would stack another watcher, and the presenter would
        // receive every change several times.
        inputWatcher?.let { input.removeTextChangedListener(it) }
        inputWatcher = input.addTextChangedListener(
            afterTextChanged = {
                presenter.onUserNumberChanged(it.toString())
            }
        )
        input.onDoneAction {
            onValidationPerformed()
        }
        input.apply {
            isFocusable = true
            requestFocus()
        }

        button.setOnClickListener {
            onValidationPerformed()
        }

        activity?.hideKeyboard()
    }

    override fun goToNextStep() {
        (activity as LoginCallback).onDismiss()
    }

    override fun showError(error: StringFactory?) {
        // A null error leaves the field's current error unchanged.
        error?.let {
            with(requireContext()) {
                val errorText = error.resolveString(requireContext())
                binding.inputLayout.error = errorText
                announceForAccessibility(errorText)
            }
        }
    }

    override fun setValidationEnabled(active: Boolean) {
        binding.button.isEnabled = active
        binding.inputLayout.setValidation({ active }, { it?.setText("") })
    }

    private fun onValidationPerformed() {
        // Nothing to submit while the field is empty
        binding.input.text?.let { if (it.isEmpty()) return }

        // The keyboard is hidden before submitting because the presenter moves straight on to the
        // next step.
        activity?.hideKeyboard()
        presenter.submitUserNumber(binding.input.text.toString())
    }

    companion object {
        fun newInstance() = LoginSecondaryIdentifierFragment()
    }
}
