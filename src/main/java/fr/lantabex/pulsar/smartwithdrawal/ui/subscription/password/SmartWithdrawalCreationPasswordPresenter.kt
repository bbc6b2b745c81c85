/*
 * Builds a PIN of up to four digits from key input. When the fourth arrives, it locks the keyboard
 * and has the use case validate the PIN. On success it unlocks the keyboard and navigates on. On
 * failure it shows the error and shakes the pins, then clears the PIN and unlocks the keyboard.
 * start only records a page-load tag.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.password

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase

internal class SmartWithdrawalCreationPasswordPresenter(
    schedulerProvider: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) :
    AbstractPresenter<SmartWithdrawalCreationPasswordContract.View>(schedulerProvider),
    SmartWithdrawalCreationPasswordContract.Presenter {

    private var pin = ""

    private fun checkPin() {
        view.setKeyboardEnabled(false)
        // The keyboard stays disabled until one of the two callbacks runs, so no key input arrives
        // while validation is pending.
        useCase.validatePinCode(pin).handleSubscription(
            {
                view.setKeyboardEnabled(true)
                view.setErrorVisible(false)
                view.navigateToNext()
            },
            {
                view.setErrorVisible(true)
                // Clearing waits for the shake to finish, so the wrong digits stay visible during
                // the animation.
                view.shakePin {
                    clearPin()
                    view.setKeyboardEnabled(true)
                }
            }
        )
    }

    private fun clearPin() {
        pin = ""
        // Also empties the use case's copy of the PIN.
        useCase.pinCode = pin
        view.showPin(pin)
    }

    override fun deleteDigit() {
        view.setErrorVisible(false)
        // dropLast on an empty string returns an empty string, so deleting with no digits just
        // redraws nothing.
        pin = pin.dropLast(1)
        view.showPin(pin)
    }

    override fun addDigit(digit: String) {
        // Example: "123" plus "7" gives "1234", length 4, so checkPin runs; digits past four are
        // not appended.
        if (pin.length < PIN_LENGTH) pin += digit
        if (pin.length == PIN_LENGTH) {
            checkPin()
        }
        // Runs after checkPin starts, so the fourth pin is drawn while validation is pending.
        view.showPin(pin)
    }

    override fun reset() {
        clearPin()
    }

    override fun start() {
        tagManager.tag(PAGELOAD_CREATE_SMART_WITHDRAWAL_PASSWORD)
    }

    companion object {
        private const val PIN_LENGTH = 4
        private const val PAGELOAD_CREATE_SMART_WITHDRAWAL_PASSWORD = "smartretrait_application_Pageload_creercoderetrait"
    }
}
