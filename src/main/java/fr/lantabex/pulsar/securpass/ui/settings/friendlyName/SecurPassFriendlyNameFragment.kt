/*
 * Lets the user enter a device friendly name. Text changes and the confirm click go to an injected
 * presenter, which calls back through the view methods to toggle the submit button, swap error and
 * helper text, show or hide the info box and loading overlay, and finish the activity.
 * createInstance stores the process type ordinal and two booleans as arguments. These are read
 * lazily, and the process type is passed as the injection parameter when the presenter is first
 * resolved. onViewCreated wires the input filters, touch listener, text watcher, toolbar and
 * elevation animation, then sends an empty text change so the presenter evaluates the initial
 * state.
 */
package fr.lantabex.pulsar.securpass.ui.settings.friendlyName

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveCharSequence
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassFriendlyNameFragmentBinding
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.FriendlyNameProcessType
import fr.lantabex.pulsar.securpass.ui.controller.friendlyname.SecurPassFriendlyNameFilter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class SecurPassFriendlyNameFragment :
        MvpFragment<SecurPassFriendlyNameContract.View, SecurPassFriendlyNameContract.Presenter>(),
        SecurPassFriendlyNameContract.View {

    // region injected members
    private val presenterDelegate = inject<SecurPassFriendlyNameContract.Presenter> {
        // inject is lazy, so processType is read from the arguments only when the presenter is
        // first accessed; arguments must be set before that happens.
        parametersOf(processType)
    }
    override val presenter: SecurPassFriendlyNameContract.Presenter
        get() = presenterDelegate.value

    private val bindingDelegate = createViewBindingDelegate(SecurPassFriendlyNameFragmentBinding::bind)
    private val binding by bindingDelegate
    // endregion

    // region lazy members
    private val processType by lazy {
        // getInt returns 0 when the arguments exist but lack the key, which maps to the first enum
        // constant; SETTINGS is used only when there are no arguments at all.
        val type = arguments?.getInt("FRIENDLY_NAME_PROCESS_VALUE")
            ?.let { FriendlyNameProcessType.values()[it] }
        type ?: FriendlyNameProcessType.SETTINGS
    }

    private val isCancelable: Boolean by lazy {
        booleanParam("CANCELABLE", false)
    }

    private val isOnBoarding: Boolean by lazy {
        booleanParam("IS_ON_BOARDING", false)
    }

    override val menuResId: Int? by lazy {
        // The menu exists only on cancelable screens, and handleBackPress relies on whether it is
        // shown to route back presses to presenter.cancel().
        if (isCancelable) R.menu.secur_pass_friendly_name_menu else null
    }

    // Reads a boolean argument, falling back to the default value when it is absent
    @Suppress("DEPRECATION")
    private fun booleanParam(key: String, defaultValue: Boolean?): Boolean {
        val value = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                args.get(key) as? Boolean
            }
        }
        // Both callers pass false as the default, so the exception is reachable only when the
        // default is null.
        return value ?: defaultValue ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    // endregion

    // region Fragment lifecycle
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The result of super is discarded, and this inflated layout becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.secur_pass_friendly_name_fragment, container, false)
    }
    // endregion
    override fun handleBackPress() =
            when {
                // When the menu is shown, back cancels through the presenter instead of
                // navigating. During onboarding without a menu, back is swallowed.
                shouldShowOptionsMenu() -> presenter.cancel()
                !isOnBoarding -> super.handleBackPress()
                else -> {
                    // No back when on boarding
                }
            }

    // region onDismissListener
    override fun isDismissible(): Boolean {
        // Dismissal is never refused, but the presenter is told to cancel first.
        presenter.cancel()
        return true
    }

    // region FriendlyNameView
    override fun setSubmitEnabled(enable: Boolean) {
        binding.button.isEnabled = enable
    }

    override fun showErrorText(text: Int) {
        // Error and helper text are mutually exclusive: this enables the error and disables the
        // helper, and showHelperText does the reverse.
        with(binding.inputLayout) {
            isErrorEnabled = true
            isHelperTextEnabled = false
            error = getString(text)
        }
    }

    override fun close() {
        // The activity finishes only after the progress bar's dismiss animation calls back.
        binding.loadingProgressBar.dismiss {
            requireActivity().finish()
        }
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessageResource(R.string.secur_pass_friendly_name_loading)
    }

    override fun hideThen(onHiddenCallback: () -> Unit) {
        binding.loadingProgressBar.dismiss(onHiddenCallback)
    }

    override fun hideInfoBox() {
        binding.infoBox.isVisible = false
    }

    override fun showInfoBox() {
        binding.infoBox.isVisible = true
    }

    override fun showHelperText(text: StringFactory) {
        with(binding.inputLayout) {
            isErrorEnabled = false
            isHelperTextEnabled = true
            helperText = text.resolveCharSequence(context)
        }
    }

    override fun setFriendlyName(friendlyName: String) {
        binding.editText.setText(friendlyName)
    }
    // endregion

    // region view utils functions
    private fun onConfirmClick(
            @Suppress("UNUSED_PARAMETER")
            view: View
    ) {
        // Sends the raw field text. The input filters have already restricted characters and
        // length, and any further validation is up to the presenter.
        presenter.updateFriendlyName(binding.editText.text.toString())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onNameTouch(
        rootView: View,
        @Suppress("UNUSED_PARAMETER")
        touchedView: View,
        event: MotionEvent?
    ): Boolean {
        // A null event matches neither branch and is passed straight to the root view.
        when (event?.action) {
            MotionEvent.ACTION_DOWN ->
                binding.editText.setTextColor(requireContext().getThemeColor(android.R.attr.textColorPrimary))
            // Calling performClick on ACTION_UP keeps the root view's click reporting consistent
            // with the touch it handles.
            MotionEvent.ACTION_UP -> rootView.performClick()
        }
        // Returning true consumes the event, so the EditText's own touch handling runs only when
        // the root view does not consume it.
        return rootView.onTouchEvent(event)
    }
    // endregion

    // region NameChanged
    private val nameTextWatcher = object: TextWatcher {
                // unused
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every edit reaches the presenter, including programmatic setText calls made
                    // by setFriendlyName.
                    onNameChanged(s)
                }
    }

    private fun onNameChanged(currentText: CharSequence) {
        presenter.onTextChanged(currentText)
    }
    // endregion

    // region setup view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupButtons
        binding.button.setOnClickListener(::onConfirmClick)

        // setupNameInput
        binding.editText.apply {
            // The filters are appended to any existing ones. The custom filter runs first, then
            // the 35-character length cap.
            filters += SecurPassFriendlyNameFilter()
            filters += InputFilter.LengthFilter(35)
            setOnTouchListener { touchedView, event -> onNameTouch(view, touchedView, event) }
            addTextChangedListener(nameTextWatcher)
        }

        // setupToolbar
        val isSettings = processType == FriendlyNameProcessType.SETTINGS
        // Both toolbar flags are true only for the SETTINGS process type.
        initNavigationBar(binding.toolbar, isSettings, isSettings)

        // setupAnimations
        binding.cardView.animateCardElevation(binding.scrollView)

        // trigger first name change
        onNameChanged("")
    }
    // endregion
    // endregion

    companion object {
        fun createInstance(
                processType: FriendlyNameProcessType,
                isOnBoarding: Boolean,
                cancelable: Boolean
        ): SecurPassFriendlyNameFragment {
            val bundle = bundleOf(
                    "FRIENDLY_NAME_PROCESS_VALUE" to processType.ordinal,
                    "IS_ON_BOARDING" to isOnBoarding,
                    "CANCELABLE" to cancelable
            )
            // Arguments are set before the fragment is attached, so the lazy properties and
            // presenter injection see them.
            return SecurPassFriendlyNameFragment().apply { arguments = bundle }
        }
    }
}
