/*
 * Collects up to four typed characters, pushes each new value to the view, and compares the full
 * entry with the use case's pinCode to end the screen with success or cancellation.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.confirmation

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.smartwithdrawal.domain.usecase.SmartWithdrawalUseCase

internal class SmartWithdrawalConfirmationPasswordPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SmartWithdrawalUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<SmartWithdrawalConfirmationPasswordContract.View>(scheduler),
    SmartWithdrawalConfirmationPasswordContract.Presenter {

    /**
     * addDigit appends only while fewer than four characters are held.
     */
    private var pin = ""

    override fun start() {
        tagManager.tag("smartretrait_application_Pageload_confirmercoderetrait")
    }

    override fun deleteLast() {
        // dropLast on an empty string returns an empty string, so delete with nothing entered
        // leaves it empty.
        pin = pin.dropLast(1)
        view.setPinCode(pin)
    }

    override fun addDigit(pin: String) {
        if (this.pin.length < 4) {
            this.pin += pin
            view.setPinCode(this.pin)
            // The check runs once the length reaches four: typing 1, 2, 3, 4 compares "1234" right
            // after the view shows four pins.
            if (this.pin.length == 4) {
                checkPinMatches()
            }
        }

    }

    private fun checkPinMatches() {
        // A mismatch does not clear pin; the view cancels and closes the screen instead.
        if (pin == useCase.pinCode) {
            view.returnSuccess()
        } else {
            view.resetAndCancelConfirmation()
        }
    }

    companion object
}
