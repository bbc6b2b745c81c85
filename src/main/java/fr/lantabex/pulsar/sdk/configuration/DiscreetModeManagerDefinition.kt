/*
 * Builds a DiscreetModeManager from two scope-resolved dependencies and a toast callback that
 * takes a resource id.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscreetModeManagerDefinition : (Scope, ParametersHolder) -> DiscreetModeManager {

    /**
     * The toast callback looks up the Android context when it runs, not when the manager is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = DiscreetModeManager(
        scope.get(),
        scope.get(),
        { resId: Int -> scope.androidContext().makeToastFromRes(resId) }
    )
}
