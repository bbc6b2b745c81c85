/*
 * Supplies Koin with an AccessibilityManager built from the Android context that Koin holds, and
 * takes no other dependency or parameter.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition de l'AccessibilityManager
 */
internal object AccessibilityManagerDefinition : (Scope, ParametersHolder) -> AccessibilityManager {
    /**
     * androidContext() fails if Koin was started without an Android context, so this definition
     * only works in an Android-started Koin.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityManager =
        AccessibilityManager(
            context = scope.androidContext()
        )
}
