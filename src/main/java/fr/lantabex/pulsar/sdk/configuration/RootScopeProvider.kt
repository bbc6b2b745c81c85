package fr.lantabex.pulsar.sdk.configuration

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * How a [RootScopeProvider]'s definition is kept: one instance for the whole app, or a new one on
 * every resolution.
 */
internal enum class ProviderKind { SINGLE, FACTORY }

internal val SINGLE = ProviderKind.SINGLE
internal val FACTORY = ProviderKind.FACTORY

/**
 * A definition of the root Koin scope, registered with [provide].
 */
internal abstract class RootScopeProvider<T>(val kind: ProviderKind) {
    abstract val definition: Scope.(parametersHolder: ParametersHolder) -> T
}

/**
 * Registers the provider's definition in this module, bound to [T].
 */
internal inline fun <reified T> Module.provide(provider: RootScopeProvider<T>, qualifier: Qualifier? = null) {
    when (provider.kind) {
        ProviderKind.SINGLE -> single<T>(qualifier) { provider.definition(this, it) }
        ProviderKind.FACTORY -> factory<T>(qualifier) { provider.definition(this, it) }
    }
}
