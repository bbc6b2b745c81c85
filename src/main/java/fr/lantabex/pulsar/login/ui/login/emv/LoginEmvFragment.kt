/*
 * Shows the EMV login screen, with a list of steps, a code field and three buttons, and passes
 * each user action to the injected presenter, which answers through the view methods. In onAttach
 * the fragment keeps the activity as LoginCallback and registers the presenter with it. Each
 * onResume then reads the arguments set by newInstance, shows or hides the resend button and asks
 * the presenter to build the rows for the challenge type. Typing reports every edit to the
 * presenter, the done action or third button submits the code, and the first button closes the
 * login.
 */
package fr.lantabex.pulsar.login.ui.login.emv

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginEmvFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.login.ui.login.emv.adapters.EmvImageAdapter
import fr.lantabex.pulsar.login.ui.login.emv.adapters.EmvImageExplanationAdapter
import fr.lantabex.pulsar.login.ui.login.emv.adapters.EmvNumberedSpannedTextViewAdapter
import fr.lantabex.pulsar.login.ui.login.emv.adapters.EmvNumberedTextViewAdapter
import fr.lantabex.pulsar.login.ui.login.emv.adapters.LoginEmvListRow
import fr.lantabex.pulsar.sdk.authentication.datasource.model.EmvDacsType
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.onDoneAction
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionMediumCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.announceForAccessibility
import fr.lantabex.pulsar.ui.utils.setValidation
import org.koin.android.ext.android.inject

internal class LoginEmvFragment : MvpFragment<LoginEmvContract.View, LoginEmvContract.Presenter>(R.layout.login_emv_fragment), LoginEmvContract.View {

    companion object {

        private const val WITH_FALLBACK = "WITH_FALLBACK"
        private const val TYPE = "TYPE"
        private const val CHALLENGE = "CHALLENGE"

        /**
         * A null withFallback is stored as false, while a null challenge is stored as it is and
         * read back later as null.
         */
        fun newInstance(withFallback: Boolean?, type: String, challenge: String?) =
            LoginEmvFragment().apply {
                arguments = bundleOf(
                    WITH_FALLBACK to withFallback.orFalse(),
                    TYPE to type,
                    CHALLENGE to challenge
                )
            }
    }

    override val presenter by inject<LoginEmvContract.Presenter>()

    /**
     * Null when the host activity is not a LoginCallback, and after closeLogin. Every use goes
     * through a safe call, so progress and navigation calls are then skipped.
     */
    private var callback: LoginCallback? = null

    /**
     * Holds the watcher added by the last initUi so the next resume can remove it before adding a
     * new one.
     */
    private var codeWatcher: TextWatcher? = null

    override val menuResId: Int? = R.menu.login_emv_menu
    private val binding by createViewBindingDelegate(LoginEmvFragmentBinding::bind)

    private fun createRowAdapter(rowItem: LoginEmvListRow): ItemAdapter<*> {
        // Used as an expression without else, so the compiler requires a branch for every
        // LoginEmvListRow subtype. A new row kind will not compile until it gets an adapter here.
        return when (rowItem) {
            is LoginEmvListRow.Image -> EmvImageAdapter(rowItem)
            is LoginEmvListRow.NumberedTextView -> EmvNumberedTextViewAdapter(rowItem)
            is LoginEmvListRow.Title -> SectionItemAdapter(rowItem)
            is LoginEmvListRow.TitleCentered -> SectionLargeCenteredItemAdapter(rowItem)
            is LoginEmvListRow.Text -> SectionMediumCenteredItemAdapter(rowItem)
            is LoginEmvListRow.ImagesExplanation -> EmvImageExplanationAdapter(rowItem)
            is LoginEmvListRow.NumberedTextViewHighlighted -> EmvNumberedSpannedTextViewAdapter(rowItem)
        }
    }

    private fun applyFallbackVisibility() {
        val withFallback = arguments?.getBoolean(WITH_FALLBACK).orFalse()
        binding.secondButton.apply {
            visibility = if (withFallback) View.VISIBLE else View.GONE
            // The click listener is only set when the button is shown. It hides the keyboard
            // before asking the presenter to resend.
            if (withFallback) {
                setOnClickListener {
                    activity?.hideKeyboard()
                    presenter.resendCode()
                }
            }
        }
    }

    private fun initUi() {
        // A missing TYPE argument is passed to fromCode as an empty code. The presenter builds
        // rows only for CODE and RESPONSE_CHALLENGE, so for any other result showOptions is never
        // called.
        val emvType = arguments?.getString(TYPE).let { EmvDacsType.fromCode(it.orEmpty()) }
        val challenge = arguments?.getString(CHALLENGE)
        presenter.startChallenge(emvType = emvType, challenge = challenge)
        // initUi runs on every resume, so without this removal each return to the screen would
        // stack another watcher and report every keystroke once more.
        codeWatcher?.let { binding.editText.removeTextChangedListener(it) }
        binding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(input: Editable?) {
                    // Every edit reaches the presenter, including clearing the field. The
                    // presenter calls enableValidation only when the text switches between empty
                    // and non-empty.
                    val code = input.toString()
                    presenter.onCodeSubmitted(code)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }.also { codeWatcher = it }
        )
        // The keyboard done action and the third button share one submit path.
        binding.editText.onDoneAction {
            onValidationPerformed()
        }
        binding.editText.isFocusable = true
        binding.thirdButton.setOnClickListener {
            onValidationPerformed()
        }
        activity?.hideKeyboard()
        binding.firstButton.setOnClickListener { presenter.onRetry() }
    }

    private fun onValidationPerformed() {
        // An empty input is ignored; a missing text still goes through
        if (binding.editText.text?.length == 0) return

        activity?.hideKeyboard()
        presenter.onCodeChanged(binding.editText.text.toString())
    }

    override fun showLoading() {
        callback?.showProgress()
    }

    override fun showError(stringFactory: StringFactory?) {
        // A null factory leaves the current error text unchanged. Otherwise the message is both
        // set on the input layout and announced for accessibility.
        stringFactory?.let {
            val context = requireContext()
            val errorText = it.resolveString(context)
            binding.inputLayout.error = errorText
            context.announceForAccessibility(errorText)
        }
    }

    override fun enableValidation(enabled: Boolean) {
        // Keeps the third button in step with the presenter's empty or non-empty state. The clear
        // action empties the field, and that change in turn reaches the watcher.
        binding.thirdButton.isEnabled = enabled
        binding.inputLayout.setValidation(
            doValidate = { enabled },
            onClear = { it?.setText("") }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? LoginCallback
        callback?.navigateWithListener(presenter, false)
    }

    override fun onResume() {
        super.onResume()
        applyFallbackVisibility()
        initUi()
    }

    /**
     * The callback is dropped after clearing the presenter as cancel listener, so later showLoading
     * calls do nothing.
     */
    override fun closeLogin() {
        callback?.clearCancelableListener(presenter)
        callback = null
        (activity as? LoginActivity)?.handleCloseAction()
    }

    override fun showOptions(options: List<LoginEmvListRow>) {
        binding.recyclerView.isVisible = true
        // A new adapter replaces the previous one on each call, so the list shows exactly the
        // given rows, in order, each mapped by createRowAdapter.
        val itemsAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
        binding.recyclerView.adapter = itemsAdapter
        itemsAdapter.updateItems(options.map { createRowAdapter(it) })
    }

}
