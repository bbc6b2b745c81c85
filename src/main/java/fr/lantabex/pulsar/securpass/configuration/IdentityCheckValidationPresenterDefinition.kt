/*
 * Builds the identity check validation presenter for Koin from a single scoped scheduler and
 * ignores the parameters.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.validation.inband.IdentityCheckValidationContract
import fr.lantabex.pulsar.securpass.ui.validation.inband.IdentityCheckValidationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injector for [IdentityCheckValidationPresenter].
 */
internal class IdentityCheckValidationPresenterDefinition private constructor() : (Scope, ParametersHolder) -> IdentityCheckValidationContract.Presenter {

    /**
     * Lazily built singleton; its private constructor allows no other instance.
     */
    companion object {
        /**
         * [IdentityCheckValidationPresenterDefinition] singleton.
         */
        val instance: IdentityCheckValidationPresenterDefinition by lazy { IdentityCheckValidationPresenterDefinition() }
    }

    /**
     * The scheduler type is inferred from the presenter's constructor, and Koin throws if the
     * scope has no definition for it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IdentityCheckValidationContract.Presenter = IdentityCheckValidationPresenter(
            scheduler = scope.get())
}
