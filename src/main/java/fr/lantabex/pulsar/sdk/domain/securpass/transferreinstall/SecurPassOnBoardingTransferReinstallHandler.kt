package fr.lantabex.pulsar.sdk.domain.securpass.transferreinstall

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Single
import java.time.LocalDateTime

/**
 * This handler is used to check the transfer or reinstall of the securpass application and, if necessary,
 * display a screen requesting the user to start the process
 */
interface SecurPassOnBoardingTransferReinstallHandler {

    /**
     * This is a simple Fragment or DialogFragment.
     * It governs his own display and your position (full-screen, dialog, bottom sheet, etc.)
     *
     * @param isTransfer controls whether a transfer or reinstallation is required
     */
    fun createFragment(
        isTransfer: Boolean
    ): Fragment

    /**
     * Depending on what are the past dates, it is up to the handler to decide if it wants to
     * display the Fragment this time.
     * Typically, if the past dates are too tight, you will have to return false in order not to annoy
     * uselessly the user with a recall.
     */
    fun shouldShow(
        isReinstall: Boolean,
        pastDatesTransfer: List<LocalDateTime>,
        pastDatesReinstall: List<LocalDateTime>
    ): Boolean

    /**
     * This callback checks the need for transfer or reinstallation
     */
    fun checkNeed(): Single<TransferReinstallOrNot>

}
