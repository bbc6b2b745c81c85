/*
 * Shows the identifier entry screen and forwards user input to an injected presenter, which
 * answers through the View methods below. Each resume may prefill the identifier from the USER_ID
 * argument set by newInstance, then rebuilds the input listeners. From then on the presenter hears
 * every text change and decides when submission is enabled. Submitting by button or keyboard
 * action passes the raw text and the checkbox state to the presenter's login. The host activity
 * must implement LoginCallback, which onAttach checks, because notifyLoginCallback casts it
 * without a check.
 */
package fr.lantabex.pulsar.login.ui.login.identifier

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginIdentifierFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LoginNavigationProvider
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.showKeyboard
import fr.lantabex.pulsar.ui.utils.setValidation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

internal class LoginIdentifierFragment
    : MvpFragment<LoginIdentifierContract.View, LoginIdentifierContract.Presenter>(R.layout.E),
    LoginIdentifierContract.View {
    override val presenter: LoginIdentifierContract.Presenter by inject()

    private val binding by createViewBindingDelegate(LoginIdentifierFragmentBinding::bind)

    private val navigationProvider: LoginNavigationProvider by inject()

    // Read from the boolean resource on every access, so the masking choice follows the current
    // resource configuration.
    private val shouldMaskInput: Boolean get() = resources.getBoolean(R.bool.a)

    // Kept so that the next initUi call can detach the watcher it added before.
    private var inputWatcher: TextWatcher? = null


    companion object {
        fun newInstance(userId: String?): LoginIdentifierFragment {
            return LoginIdentifierFragment().apply {
                userId?.let {
                    // When userId is null no bundle is set, and onResume then skips prefilling;
                    // this key must match the one read there.
                    arguments = bundleOf("USER_ID" to userId)
                }
            }
        }
    }

    private fun initUi() {
        binding.input.apply {
            // initUi runs on every onResume, so without this removal each resume would stack
            // another watcher and report each edit several times.
            inputWatcher?.let { removeTextChangedListener(it) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                override fun afterTextChanged(input: Editable) {
                    val identifier = input.toString()
                    presenter.onIdentifierChanged(identifier)
                }
            }.also { inputWatcher = it })
            onDoneAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO) {
                onValidationPerformed()
            }
            isFocusable = true
            if (shouldMaskInput) {
                // Hidden numeric input, kept on a single line
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                transformationMethod = PasswordTransformationMethod.getInstance()
            }
            requestFocus()

            context.showKeyboard(this)
        }
        binding.submitButton.setOnClickListener {
            onValidationPerformed()
        }

        activity?.showKeyboard()

        binding.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun onValidationPerformed() {
        // Empty text is ignored, but whitespace-only text gets through here; the presenter trims
        // it before use.
        if (binding.input.text?.length == 0) return
        activity?.hideKeyboard()
        presenter.login(binding.input.text.toString(), binding.checkBox.isChecked)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is LoginCallback) {
            throw IllegalStateException("Parent activity shall implement LoginCallback")
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the text is prefilled before initUi adds a watcher, so setText alone
        // would not reach the presenter; hence the explicit onIdentifierChanged call. On later
        // resumes the old watcher also fires, which does no harm because the presenter only reacts
        // when emptiness changes.
        arguments?.getString("USER_ID")?.let { userId ->
            with(binding) {
                input.setText(userId)
                // Selecting the whole prefilled value lets the first keystroke replace it.
                input.setSelection(0, userId.length)
            }
            presenter.onIdentifierChanged(userId)
        }
        initUi()
    }

    override fun hideMemorizeIdentifier() {
        binding.checkBox.visibility = View.GONE
    }

    // The cast relies on the LoginCallback check made in onAttach.
    override fun notifyLoginCallback() {
        (activity as LoginCallback).onDismiss()
    }

    override fun enableValidation(active: Boolean) {
        binding.submitButton.isEnabled = active
        // The validation predicate yields the same flag that was given to the submit button.
        binding.inputLayout.setValidation(doValidate = { active }) {
            it?.setText("")
        }
    }

    override fun setTitle(title: Int) {
        binding.title.setText(title)
    }

    override fun showTopLogo() {
        binding.image.visibility = View.VISIBLE
    }

    override fun setLostIdentifierAvailable() {
        binding.secondaryButton.apply {
            visibility = View.VISIBLE
            setDebouncedClickListener {
                val intent = navigationProvider.createLoginIntent(requireActivity())
                requireActivity().startActivity(intent)
            }
        }
    }
}
