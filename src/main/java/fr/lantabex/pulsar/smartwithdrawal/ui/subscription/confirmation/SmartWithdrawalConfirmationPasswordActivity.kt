/*
 * Shows a four-digit PIN confirmation screen with a virtual keyboard. Each key tap and the delete
 * icon go to the presenter, which keeps the digits and calls back to redraw the pins or close the
 * screen. A mismatch shakes the pins and then finishes with RESULT_CANCELED. A match finishes at
 * once with result code 5.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.confirmation

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.ui.keyboard.setupKeyboard
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalConfirmationPasswordActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.getKeysFromIntent
import fr.lantabex.pulsar.ui.utils.shake
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

internal class SmartWithdrawalConfirmationPasswordActivity :
    MvpActivity<SmartWithdrawalConfirmationPasswordContract.View, SmartWithdrawalConfirmationPasswordContract.Presenter>(),
    SmartWithdrawalConfirmationPasswordContract.View {

    override val menuResId: Int = R.menu.a

    override val presenter: SmartWithdrawalConfirmationPasswordContract.Presenter by inject()

    private val binding: SmartwithdrawalConfirmationPasswordActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated on first access, which is the setContentView call in initContent2.
        SmartwithdrawalConfirmationPasswordActivityBinding.inflate(layoutInflater)
    }

    private val hapticView: HapticView by inject()

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)
        // Keys carried by the launching intent take precedence; when that call yields null, the
        // adapter's default key set is used.
        val keyboardChars = intent.getKeysFromIntent() ?: VirtualKeyBoardItemAdapter.keys
        // Haptic feedback on taps is on only when the VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK feature is
        // enabled; each tapped key reaches the presenter as a string.
        binding.list.setupKeyboard(
            keyboardChars,
            pulsarConfiguration.isFeatureEnabled(GeneralFeatures.VIRTUAL_KEYBOARD_HAPTIC_FEEDBACK),
            hapticView
        ) {
            presenter.addDigit(it)
        }
        binding.icon.setOnClickListener {
            presenter.deleteLast()
        }
        // Four pins match the presenter's four-digit limit and start with none filled.
        binding.pinInput.setupPins(4, "")
    }

    override fun resetAndCancelConfirmation() {
        // The result is set and the screen finished inside the shake completion callback, so it
        // closes only after the animation.
        binding.pinInput.shake {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun setPinCode(code: String) {
        binding.pinInput.updateChecked(code)
    }

    override fun returnSuccess() {
        // Success is reported as result code 5 rather than RESULT_OK, so the launching screen must
        // test for that value.
        setResult(5)
        finish()
    }

    companion object
}
