/*
 * Creates an ImageParser whose input source is a bound reference to the asset manager's open, so
 * it reads files by name from the app's bundled assets.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.ImageParser
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageParserFactory : (Scope, ParametersHolder) -> ImageParser {
    override fun invoke(scope: Scope, params: ParametersHolder): ImageParser =
        ImageParser(scope.androidContext().assets::open)
}
