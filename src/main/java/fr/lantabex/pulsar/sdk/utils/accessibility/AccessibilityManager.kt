/*
 * Reports whether a touch-exploring screen reader is running, using the system accessibility
 * service. The service is looked up lazily on first use and reused afterwards.
 */
package fr.lantabex.pulsar.sdk.utils.accessibility

import android.content.Context
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

class AccessibilityManager(private val context: Context) {

    // region Required Initialization
    private val accessibilityManagerLazy = lazy {
        // ContextCompat returns null when the service is unavailable, so the property below is
        // nullable.
        ContextCompat.getSystemService(context, android.view.accessibility.AccessibilityManager::class.java)
    }

    private val systemAccessibilityManager: android.view.accessibility.AccessibilityManager?
        get() = accessibilityManagerLazy.value
    // endregion

    // region Public API
    fun isScreenReaderActive(): Boolean =
        systemAccessibilityManager?.let { it.isEnabled && it.isTouchExplorationEnabled }.orFalse()
    // endregion
}
