/*
 * Creates the debug-mode worker job and gives it only the Android context.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.home.assistance.modedebug.ModeDebugJobByWorker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ModeDebugJobByWorkerFactory : (Scope, ParametersHolder) -> ModeDebugJobByWorker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ModeDebugJobByWorker {
        // androidContext() returns the Context given to Koin at startup and throws if none was
        // set.
        return ModeDebugJobByWorker(scope.androidContext())
    }
}
