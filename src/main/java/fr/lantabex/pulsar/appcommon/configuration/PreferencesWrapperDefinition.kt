/*
 * Turns an existing AndroidUserPreferencesWrapper into a Koin definition function, so anything
 * resolving that type from the container receives the instance given here.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition always returning the given [AndroidUserPreferencesWrapper].
 */
internal class PreferencesWrapperDefinition(
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper
) : (Scope, ParametersHolder) -> AndroidUserPreferencesWrapper {
    /**
     * Ignores scope and parameters and returns the same wrapper on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidUserPreferencesWrapper =
        androidUserPreferencesWrapper
}
