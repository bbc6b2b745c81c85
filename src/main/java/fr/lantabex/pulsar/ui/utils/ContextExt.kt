package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Posts an accessibility announcement event with the specified [message]. If accessibility services
 * are not enabled, the given [message] will not be announced.
 *
 * @param message The text to be spoken by accessibility services.
 */
fun Context.announceForAccessibility(message: String) {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // With no accessibility service enabled, nothing is sent.
    if (!accessibilityManager.isEnabled) {
        return
    }
    // The announcement type makes services speak the text without any view gaining focus.
    val event = AccessibilityEvent.obtain()
    event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
    event.text.add(message)
    accessibilityManager.sendAccessibilityEvent(event)
}
