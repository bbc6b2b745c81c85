package fr.lantabex.pulsar.sdk.domain.securpass.notification

import androidx.fragment.app.Fragment
import java.time.LocalDateTime

/**
 * Implemented by the host app: it supplies the screen and decides, from earlier dates, whether to
 * show it.
 */
interface NotificationActivationHandler {

    /**
     * This is a simple Fragment or DialogFragment.
     * It governs his own display and your position (full-screen, dialog, bottom sheet, etc.)
     */
    fun createFragment(): Fragment

    /**
     * Depending on what are the past dates, it is up to the handler to decide if it wants to
     * display the Fragment this time.
     * Typically, if the past dates are too tight, you will have to return false in order not to annoy
     * uselessly the user with a recall.
     */
    fun shouldDisplay(pastDates: List<LocalDateTime>): Boolean
}
