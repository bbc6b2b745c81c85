/*
 * Shows a PIN entry screen made of an on-screen virtual keyboard, a row of PIN dots and an error
 * line, and hands every key press, deletion, fallback and dismissal to an injected presenter that
 * owns the typed PIN. The screen's settings (PIN type, process type, process context, key list,
 * flags) travel in the arguments bundle written by create. The presenter is built lazily from
 * those same arguments, so create must be used before the fragment is shown. After each presenter
 * call the dots are redrawn from presenter.getPin(). The presenter reports outcomes through the
 * View methods: PIN errors shake and clear the entry, while blocked or fallback outcomes set an
 * activity result code and finish the activity.
 */
package fr.lantabex.pulsar.securpass.ui.pin

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.ui.keyboard.setupKeyboard as setupVirtualKeyboard
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassValidationPinBinding
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.domain.usecase.pin.controler.PinValidationType
import fr.lantabex.pulsar.securpass.ui.controller.navigateToForgotPin
import fr.lantabex.pulsar.securpass.ui.controller.startBlockedPin
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.validation.biometric.BiometricActionCallback
import fr.lantabex.pulsar.ui.utils.markDataSensitive
import fr.lantabex.pulsar.ui.utils.shake
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Fragment to validate a pin
 */
public class PinValidationFragment :
    MvpFragment<PinValidationContract.View, PinValidationContract.Presenter>(R.layout.secur_pass_validation_pin),
    PinValidationContract.View {

    /**
     * The binding comes from the fragment's view, so it is only usable between view creation and
     * view destruction.
     */
    private val binding: SecurPassValidationPinBinding by createViewBindingDelegate(SecurPassValidationPinBinding::bind)

    private val hapticView: HapticView by inject()

    /**
     * The presenter is created on first access and reads the arguments bundle at that point, so
     * arguments must already be set. create sets them.
     */
    override val presenter: PinValidationContract.Presenter by inject {
        parametersOf(
            getProcessType(),
            getPinType(),
            getProcessContext(),
            isBiometryOn()
        )
    }

    /**
     * Falls back to false when there are no arguments or no Boolean is stored under the key.
     */
    private val cancelable: Boolean by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(PIN_CANCEL, Boolean::class.javaObjectType)
            } else {
                args.get(PIN_CANCEL) as? Boolean
            }
        } ?: false
    }

    /**
     * A toolbar menu is offered only for cancelable screens. Otherwise menuResId reports no menu.
     */
    private val menuRes: Int? by lazy { if (cancelable) R.menu.securpass_simple_toolbar else null }

    public companion object {
        private const val PIN_TYPE_VALUE = "PIN_TYPE_VALUE"
        private const val PIN_PROCESS = "PIN_PROCESS_VALUE"
        private const val PIN_KEY_LIST = "PIN_KEY_LIST"
        private const val PROCESS_CONTEXT = "PROCESS_CONTEXT"
        private const val SECURPASS_KEYRING_ID = "SECURPASS_KEYRING_ID"
        private const val IS_FALLBACK_AVAILABLE = "IS_FALLBACK_AVAILABLE"
        private const val IS_ON_BOARDING = "IS_ON_BOARDING"
        private const val IS_BIOMETRY_ON = "IS_BIOMETRY_ON"
        private const val PIN_CANCEL = "CANCELABLE"
        private const val DIFFERENT_PIN_ERROR = "DIFFERENT_PIN_ERROR"

        /**
         * Enums are stored by ordinal, so reordering PinType, PinProcessType or ProcessContextType
         * changes what existing bundles decode to. The key list is copied into an ArrayList so it
         * can be read back with getStringArrayList.
         */
        public fun create(
            navigationInformation: SecurPassNavigationContextInformation,
            keyList: List<String> = VirtualKeyBoardItemAdapter.digitKeys,
            keyringId: String = "",
            fallbackAvailable: Boolean = false,
            displayDifferentPinError: Boolean = false
        ): PinValidationFragment {
            return PinValidationFragment().apply {
                arguments = bundleOf(
                    PIN_TYPE_VALUE to navigationInformation.pinType.ordinal,
                    PIN_PROCESS to navigationInformation.pinProcessType.ordinal,
                    PIN_KEY_LIST to ArrayList(keyList),
                    PROCESS_CONTEXT to navigationInformation.processContextType.ordinal,
                    SECURPASS_KEYRING_ID to keyringId,
                    IS_FALLBACK_AVAILABLE to fallbackAvailable,
                    IS_ON_BOARDING to navigationInformation.isFromOnBoarding,
                    IS_BIOMETRY_ON to navigationInformation.isBiometryOn,
                    PIN_CANCEL to navigationInformation.cancelable,
                    DIFFERENT_PIN_ERROR to displayDifferentPinError
                )
            }
        }
    }

    /**
     * The host activity is finished with a fixed result code, so the caller reads the outcome from
     * onActivityResult rather than from this fragment.
     */
    override fun finishWithFallbackResult() {
        requireActivity().apply {
            setResult(5)
            finish()
        }
    }

    /**
     * The error text is generic and does not depend on pinValidationType. The presenter is told to
     * retry right away, while clearing the entry waits for the shake to finish.
     */
    override fun showPinRulesError(pinValidationType: PinValidationType) {
        binding.errorMessage.text = getString(R.string.securpass_pin_value_incorrect)
        binding.errorMessage.isVisible = true
        shakeAndClearPin()
        presenter.onRetry()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.virtualPasswordKeyBoard.isEnabled = isEnabled
    }

    override val menuResId: Int? get() = menuRes

    override fun showRemainingTries(tries: Int) {
        shakeAndClearPin()
        // tries serves both as the plural quantity and as the format argument. For example, tries
        // = 1 picks the singular form and shows 1.
        binding.errorMessage.text = resources.getQuantityString(R.plurals.securpass_pin_value_invalid, tries, tries)
        binding.errorMessage.isVisible = true
        presenter.onRetry()
    }

    /**
     * The presenter is notified on every dismissal request, and dismissal is never refused.
     */
    override fun isDismissible(): Boolean {
        presenter.onDismissed()
        return true
    }

    override fun showLoader() {
        // Some PIN types verify without any visible progress. For those, no toaster is shown.
        if (getPinType().loaderVisible) {
            binding.toaster.showMessageResource(R.string.securpass_toasting_verify_pin)
        }
    }

    override fun showError(error: Throwable) {
        showGenericError(
            error = error,
            message = fromResources(R.string.securpass_error_generic_msgErr_MSG)
        )
    }

    override fun dismissLoader() {
        binding.toaster.dismiss()
    }

    override fun showForgotPin() {
        navigateToForgotPin(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A PinType with no title leaves the title view empty.
        binding.pinTitleValue.text = getPinType().title?.let { getString(it).toSpanned() }
        binding.forgottenPin.isVisible = getPinType().forgetPinVisible
        binding.description.isVisible = getPinType().descriptionVisible
        binding.fallback.isVisible = isFallbackAvailable()
        setupKeyboard()
        binding.clearNumberButton.setOnClickListener(::onClearClicked)
        binding.fallback.setOnClickListener(::onFallbackClicked)
        // The dot row always has four slots. It starts from presenter.getPin(), so any digits the
        // presenter already holds are shown again.
        binding.pinView.setupPins(
            pinCount = 4,
            codePin = presenter.getPin()
        )
        binding.infoBoxCriteria.isVisible = getPinType().mentionVisible
        binding.forgottenPin.setOnClickListener(::onForgottenPinClicked)
        // The error line is hidden first, and then re-shown just below when the caller asked for
        // the different-PIN message. Swapping the two steps would hide that message.
        binding.errorMessage.isVisible = false
        // The biometry button needs both the PIN type to allow it and biometry to be switched on
        // in the arguments.
        binding.biometry.isVisible = getPinType().biometricVisible && isBiometryOn()
        binding.biometry.setOnClickListener(::onBiometryClicked)
        if (isDifferentPinError()) {
            showDifferentPinError()
        }

        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun finishCanceled() {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    private fun shakeAndClearPin(onFinishedAnimation: (() -> Unit)? = null) {
        dismissLoader()
        // The typed PIN is only cleared, and the dots refreshed, once the shake animation
        // ends. presenter.onRetry in the callers runs before this.
        binding.pinView.shake {
            presenter.clearPin()
            binding.pinView.updateChecked(presenter.getPin())
            onFinishedAnimation?.invoke()
        }
    }

    private fun showDifferentPinError() {
        binding.errorMessage.text = resources.getString(R.string.securpass_pin_different)
        binding.errorMessage.isVisible = true
    }

    /**
     * The blocked-PIN screen is started before this activity finishes, so it replaces this screen
     * with the same process context and keyring id.
     */
    override fun openBlockedPin() {
        activity?.apply {
            startBlockedPin(
                this,
                getProcessContext(),
                false,
                getKeyringId()
            )
            setResult(3)
            finish()
        }
    }

    /**
     * Missing arguments or a missing key both read as false.
     */
    private fun isDifferentPinError(): Boolean = arguments?.getBoolean(DIFFERENT_PIN_ERROR).orFalse()

    private fun isFallbackAvailable(): Boolean = arguments?.getBoolean(IS_FALLBACK_AVAILABLE).orFalse()

    /**
     * create always stores a key list, so the error is thrown only for a fragment built without
     * create.
     */
    private fun getKeyList(): List<String> =
        arguments?.getStringArrayList(PIN_KEY_LIST) ?: error("Missing Key List")

    private fun getKeyringId(): String = arguments?.getString(SECURPASS_KEYRING_ID) ?: ""

    /**
     * getInt returns 0 for a missing key, so the error is reached only when arguments are null. An
     * out-of-range ordinal throws on the entries lookup.
     */
    private fun getProcessType(): PinProcessType =
        arguments?.getInt(PIN_PROCESS)?.let { PinProcessType.entries[it] }
            ?: error("Missing PinProcessType")

    /**
     * A missing key yields ordinal 0. CREATION is used only when there are no arguments at all.
     */
    private fun getPinType(): PinType =
        arguments?.getInt(PIN_TYPE_VALUE, 0)?.let { PinType.entries[it] }
            ?: PinType.CREATION

    /**
     * UNKNOWN is used only when arguments are null. A missing key yields ordinal 0.
     */
    private fun getProcessContext(): ProcessContextType =
        ProcessContextType.entries[arguments?.getInt(PROCESS_CONTEXT) ?: ProcessContextType.UNKNOWN.ordinal]

    private fun setupKeyboard() {
        // The system soft keyboard is hidden so that it does not cover the virtual keyboard.
        requireActivity().hideKeyboard()
        binding.virtualPasswordKeyBoard.setupVirtualKeyboard(
            keys = getKeyList(),
            isEnable = pulsarConfiguration.isFeatureEnabled(GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK),
            hapticView = hapticView
        ) { value ->
            binding.errorMessage.isGone = true
            // Each key press clears any error, passes the digit to the presenter, and then redraws
            // the dots from the presenter's current PIN.
            presenter.onPinEntered(value)
            binding.pinView.updateChecked(presenter.getPin())
        }
        // The keyboard is flagged as sensitive because its taps reveal PIN digits.
        binding.virtualPasswordKeyBoard.markDataSensitive()
    }

    private fun isBiometryOn(): Boolean = arguments?.getBoolean(IS_BIOMETRY_ON).orFalse()

    private fun onClearClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The presenter removes the last digit, and the dots are redrawn from its updated PIN.
        presenter.onDeleteLastDigit()
        binding.pinView.updateChecked(presenter.getPin())
    }

    private fun onFallbackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onFallback()
    }

    private fun onForgottenPinClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateToForgotPin(requireActivity())
    }

    /**
     * The biometric prompt is delegated to the host activity. If the activity does not implement
     * BiometricActionCallback, the tap does nothing.
     */
    private fun onBiometryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        (activity as? BiometricActionCallback)?.onBiometricAction()
    }

}
