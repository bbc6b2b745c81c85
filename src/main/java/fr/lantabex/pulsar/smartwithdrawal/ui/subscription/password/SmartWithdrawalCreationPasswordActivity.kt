/*
 * Shows a four-slot PIN entry screen driven by a virtual keyboard. Each key press hides the error
 * box and passes the digit to the injected presenter, which calls back through the View methods to
 * redraw the pins, toggle the keyboard, show the error, shake or move on. Once a code is accepted,
 * the confirmation screen is launched through an activity-result launcher. Its result either opens
 * the information screen and closes this one, or clears the entry through presenter.reset().
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.password

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.ui.keyboard.setupKeyboard
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalCreationPasswordActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.launchConfirmationPassword
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startInformationPassword
import fr.lantabex.pulsar.ui.utils.shake
import org.koin.android.ext.android.inject

/**
 * Écran de définition du code de retrait
 */
class SmartWithdrawalCreationPasswordActivity :
    MvpActivity<SmartWithdrawalCreationPasswordContract.View, SmartWithdrawalCreationPasswordContract.Presenter>(),
    SmartWithdrawalCreationPasswordContract.View {

    override val presenter by inject<SmartWithdrawalCreationPasswordContract.Presenter>()

    override val menuResId: Int = R.menu.smartwithdrawal_menu

    private val keys by lazy { VirtualKeyBoardItemAdapter.keys }

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult(it)
    }

    /**
     * The binding is inflated on first access with no locking, so it must only be touched from the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SmartwithdrawalCreationPasswordActivityBinding.inflate(layoutInflater)
    }
    private val hapticView by inject<HapticView>()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar()

        // Each key click hides any previous error before the digit reaches the presenter.
        binding.list.setupKeyboard(keys, pulsarConfiguration.isFeatureEnabled(GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK), hapticView) {
            binding.infoBox.visibility = View.GONE
            presenter.addDigit(it)
        }
        binding.icon.setOnClickListener {
            presenter.deleteDigit()
        }
        // Four slots, matching the presenter's PIN_LENGTH.
        binding.pinInput.setupPins(4)
    }

    override fun setKeyboardEnabled(isEnabled: Boolean) {
        binding.list.isEnabled = isEnabled
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding.infoBox.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showPin(pinCode: String) {
        binding.pinInput.updateChecked(pinCode)
    }

    override fun navigateToNext() {
        // Passes the same key list on to the confirmation screen.
        launchConfirmationPassword(keys, resultLauncher)
    }

    override fun shakePin(onComplete: () -> Unit) {
        binding.pinInput.shake(onComplete)
    }

    private fun onResult(result: ActivityResult) {
        // Any other code, including a plain back press, clears the entered PIN so the user starts
        // over.
        if (result.resultCode == RESULT_PASSWORD_DEFINED) {
            startInformationPassword()
            finish()
        } else {
            presenter.reset()
        }
    }

    companion object {
        private const val RESULT_PASSWORD_DEFINED = 5
    }
}
