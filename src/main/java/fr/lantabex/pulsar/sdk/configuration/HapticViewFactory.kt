/*
 * Builds the HapticView as a PulsarHapticView, combining the Android context registered with Koin
 * and the AndroidUserPreferencesWrapper resolved from the same scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.sdk.utils.haptic.PulsarHapticView
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HapticViewFactory : (Scope, ParametersHolder) -> HapticView {
    /**
     * androidContext() fails if Koin was started without an Android context; the HapticView return
     * type keeps callers off PulsarHapticView.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HapticView =
        PulsarHapticView(
            context = scope.androidContext(),
            userPreferences = scope.get<AndroidUserPreferencesWrapper>()
        )
}
