/*
 * Supplies the application's display label as a String through the Koin root scope, registered
 * with SINGLE mode.
 */
package fr.lantabex.pulsar.sdk.configuration

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object AppLabelProvider : RootScopeProvider<String>(SINGLE) {
    /**
     * The label is read from the context's ApplicationInfo via the package manager; loadLabel
     * yields a CharSequence, so toString turns it into a String.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> String = {
        androidContext()
            .applicationInfo
            .loadLabel(androidApplication().packageManager)
            .toString()
    }
}
