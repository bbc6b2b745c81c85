/*
 * Runs the enrolment flow as a view that a Koin-injected presenter drives: each View callback
 * swaps a fragment for a PIN, biometric, card, SMS code, friendly-name or confirmation step, or
 * shows the loader or an error. The presenter is built from two intent extras, the enrolment
 * origin and the onboarding flag. The SMS receiver follows the lifecycle: a code listener is set
 * in onCreate, the receiver is bound in onResume and unregistered in onPause, and activity results
 * are forwarded to it. Each parsed SMS message goes back to the presenter. Whether the menu is
 * shown, and how close and back behave, depend on presenter.isMenuEnabled().
 */
package fr.lantabex.pulsar.securpass.ui.enrolment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MotionEvent
import android.widget.EditText

import androidx.appcompat.widget.SearchView

import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.platform.SmsMessagePlatform
import fr.lantabex.pulsar.sdk.platform.SmsVerificationReceiver
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassEnrolmentBinding
import fr.lantabex.pulsar.securpass.domain.usecase.friendlyname.FriendlyNameProcessType
import fr.lantabex.pulsar.securpass.domain.usecase.model.EligibilityType
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.biometric.enrolment.BiometricEnrolmentFragment
import fr.lantabex.pulsar.securpass.ui.card.VerifyCardFragment
import fr.lantabex.pulsar.securpass.ui.controller.navigateToIneligible
import fr.lantabex.pulsar.securpass.ui.controller.showPageloadActivationError
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentContract.Presenter
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentContract.View
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationFragment
import fr.lantabex.pulsar.securpass.ui.pin.SecurPassNavigationContextInformation
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.SecurPassFriendlyNameFragment
import fr.lantabex.pulsar.securpass.ui.sms.OtpSmsFragment
import fr.lantabex.pulsar.securpass.ui.success.enrolment.ConfirmEnrolmentProcessFragment
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EnrolmentActivity : MvpActivity<View, Presenter>(), View {
    /**
     * Koin's inject is lazy, so the origin and onboarding parameters are read from the intent the
     * first time the presenter is used, not when the activity is built.
     */
    override val presenter: Presenter by inject { parametersOf(enrolmentOrigin, isFromOnBoarding) }

    /**
     * Unsynchronised lazy is enough because the binding is only touched from activity callbacks.
     * It is first created when initContent2 sets it as the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassEnrolmentBinding.inflate(layoutInflater)
    }

    /**
     * The digit key list is created once and shared by every PIN screen this activity opens.
     */
    private val keyListForPinScreen by lazy {
        VirtualKeyBoardItemAdapter.digitKeys
    }

    private val smsVerificationReceiver by inject<SmsVerificationReceiver>()

    private val enrolmentOrigin: EnrolmentOriginType
        get() {
            // The DEFAULT fallback only applies when the intent has no extras at all. If extras
            // exist but lack the key, Bundle.getInt returns 0, so entries[0] is chosen.
            val origin = intent?.extras?.getInt("ENROLMENT_ORIGIN")
                ?: EnrolmentOriginType.DEFAULT.ordinal
            // The stored int must be a valid ordinal of EnrolmentOriginType. A value equal to or
            // larger than the entry count makes the lookup throw.
            return EnrolmentOriginType.entries[origin]
        }

    private val isFromOnBoarding: Boolean
        get() = intent?.extras?.getBoolean("IS_FROM_ON_BOARDING").orFalse()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false)
    }

    override val isProbeOnResume: Boolean = false

    /**
     * This is evaluated on every access, so the menu resource follows the presenter's current
     * state after refreshOptionsMenu().
     */
    override val menuResId: Int? get() = if (presenter.isMenuEnabled()) R.menu.a else null

    /**
     * Creation and confirmation use the same fragment and animations. Only pinType differs, which
     * tells the fragment which step it is.
     */
    override fun showPinCreation() {
        replaceFragment(
            R.id.M,
            PinValidationFragment.create(
                SecurPassNavigationContextInformation(
                    pinType = PinType.CREATION,
                    pinProcessType = PinProcessType.ENROLMENT,
                    isFromOnBoarding = isFromOnBoarding,
                ),
                keyListForPinScreen,
            ),
            FragmentAnimationTransaction(
                enter = R.anim.d,
                exit = R.anim.f,
            )
        )
    }

    override fun showActivationError() {
        showPageloadActivationError(this)
    }

    /**
     * finish() only schedules the close, so this activity can still be used as the context to open
     * the ineligible screen.
     */
    override fun finishToIneligible() {
        finish()
        navigateToIneligible(this)
    }

    override fun startSmsListening() {
        smsVerificationReceiver.startSmsConsent(this)
    }

    override fun showFriendlyNameScreen(eligibilityType: EligibilityType) {
        val fragment = SecurPassFriendlyNameFragment.createInstance(FriendlyNameProcessType.ENROLMENT, false, false)
        // Unlike the other steps, this screen is added instead of replaced, and no animation is
        // passed.
        addFragment(
            R.id.M,
            fragment
        )
    }

    override fun showPinConfirmation() {
        replaceFragment(
            R.id.M,
            PinValidationFragment.create(
                SecurPassNavigationContextInformation(
                    pinType = PinType.CREATION_CONFIRMATION,
                    pinProcessType = PinProcessType.ENROLMENT,
                    isFromOnBoarding = isFromOnBoarding,
                ),
                keyListForPinScreen,
            ),
            FragmentAnimationTransaction(
                enter = R.anim.d,
                exit = R.anim.f,
            )
        )
    }

    override fun showBiometricEnrolment(keyringId: String) {
        replaceFragment(
            R.id.M,
            BiometricEnrolmentFragment.newInstance(keyringId, false),
            FragmentAnimationTransaction(
                enter = R.anim.d,
                exit = R.anim.f,
            )
        )
    }

    /**
     * Here the screen is replaced without an animation, as it is for the enrolment confirmation.
     */
    override fun showVerifyCard() {
        val fragment = VerifyCardFragment.newInstance(isFromOnBoarding, false)
        replaceFragment(
            R.id.M,
            fragment
        )
    }

    override fun showOtpSms(isInvitedFromAgency: Boolean) {
        replaceFragment(
            R.id.M,
            OtpSmsFragment.newInstance(
                isInvitedFromAgency = isInvitedFromAgency,
                cancelable = true,
                isFromOnBoarding = false
            ),
            FragmentAnimationTransaction(
                enter = R.anim.d,
                exit = R.anim.f,
            )
        )
    }

    override fun showEnrolmentConfirmation(isBiometryActivated: Boolean) {
        val fragment = ConfirmEnrolmentProcessFragment.newInstance(ConfirmProcessType.ENROLMENT, isBiometryActivated, false)
        replaceFragment(
            R.id.M,
            fragment
        )
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    /**
     * Granting the permission changes nothing here. Refusing it closes the activity.
     */
    override fun checkPhoneStatePermission() {
        withPermissions(Manifest.permission.READ_PHONE_STATE) {
            withRationale(R.string.a1, R.string.Z0, true)
            onGranted {
                /* Nothing to do */
            }

            onRejection { finish() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When the menu is disabled, the superclass is skipped and true is returned.
        if (presenter.isMenuEnabled()) {
            return super.onCreateOptionsMenu(menu)
        }
        return true
    }

    /**
     * Both branches return the superclass result. The only difference is that a found item's
     * visibility is set from the presenter first.
     */
    override fun onPrepareOptionsMenu(menu: Menu) =
        menu.findItem(R.id.t)?.let { item ->
            item.isVisible = presenter.isMenuEnabled()
            super.onPrepareOptionsMenu(menu)
        } ?: run {
            super.onPrepareOptionsMenu(menu)
        }

    override fun handleCloseAction(): Boolean {
        // Closing always ends the activity with result code 3, the same code that a back press
        // uses when the menu is enabled.
        finishWithResult(3)
        return true
    }

    override fun handleBackPressed() {
        // When the menu is disabled, a back press does nothing, so the user cannot leave the flow
        // this way.
        if (presenter.isMenuEnabled()) {
            finishWithResult(3)
        }
    }

    /**
     * This reopens the PIN creation step, optionally with the mismatch error, and uses a different
     * animation pair from forward navigation.
     */
    override fun showDifferentPinError(displayDifferentPinError: Boolean) {
        replaceFragment(
            R.id.M,
            PinValidationFragment.create(
                SecurPassNavigationContextInformation(
                    pinType = PinType.CREATION,
                    pinProcessType = PinProcessType.ENROLMENT,
                    isFromOnBoarding = isFromOnBoarding,
                ),
                keyListForPinScreen,
                displayDifferentPinError = displayDifferentPinError
            ),
            FragmentAnimationTransaction(
                enter = R.anim.h,
                exit = R.anim.i,
            )
        )
    }

    fun setResultAndFinish(result: Int) {
        // The result is set before finish() so that it is delivered to the caller.
        setResult(result)
        finish()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Any touch while a text field or SearchView has focus hides the keyboard and drops focus.
        // The event is still dispatched normally afterwards.
        if ((currentFocus is SearchView) || (currentFocus is EditText)) {
            hideKeyboard()
            currentFocus?.clearFocus()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity result is forwarded so the receiver can handle the outcome of the consent
        // request started in startSmsListening().
        smsVerificationReceiver.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback ignores anything that is not an Intent or that does not parse to a message.
        // SmsMessagePlatform is resolved lazily, on the first parse.
        smsVerificationReceiver.listenForCode(this) {
            val smsMessagePlatform by inject<SmsMessagePlatform>()
            (it as? Intent)?.let(smsMessagePlatform::parseMessage)?.let { message ->
                presenter.onSmsMessageReceived(message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Binding in onResume and unregistering in onPause keeps the receiver active only while
        // the activity is in the foreground.
        smsVerificationReceiver.bindActivity(this)
    }

    override fun onPause() {
        super.onPause()
        smsVerificationReceiver.unregisterReceiver(this)
    }
}
