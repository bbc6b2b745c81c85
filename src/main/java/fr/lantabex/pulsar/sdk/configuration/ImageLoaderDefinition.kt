/*
 * Binds the ImageLoader interface to GlideImageLoader, so callers that resolve ImageLoader receive
 * this implementation.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.utils.image.GlideImageLoader
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Définition de l'ImageLoader
 */
internal object ImageLoaderDefinition : (Scope, ParametersHolder) -> ImageLoader {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader {
        // Arguments are positional: the Application, the client registered under the
        // okhttpClientImage qualifier, and a third dependency resolved by type.
        return GlideImageLoader(
            scope.androidApplication(),
            scope.get(okhttpClientImage),
            scope.get()
        )
    }
}
