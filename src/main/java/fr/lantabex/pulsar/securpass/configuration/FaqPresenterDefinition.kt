/*
 * Builds the SecurPass FAQ presenter for Koin, taking its scheduler, JSON loader and object mapper
 * from the scope; the parameter holder is not read.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.settings.faq.SecurPassFaqContract
import fr.lantabex.pulsar.securpass.ui.settings.faq.SecurPassFaqPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Presenter injector for [SecurPassFaqPresenter].
 */
internal class FaqPresenterDefinition private constructor() : (Scope, ParametersHolder) -> SecurPassFaqContract.Presenter {

    /**
     * Built on first access through a lazy delegate, which synchronises by default, so concurrent
     * first reads share one object.
     */
    companion object {
        /**
         * Defines singleton behavior for this class.
         */
        val instance: FaqPresenterDefinition by lazy { FaqPresenterDefinition() }
    }

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SecurPassFaqContract.Presenter =
            SecurPassFaqPresenter(
                    scheduler = scope.get(),
                    jsonLoader = scope.get(),
                    objectMapper = scope.get())
}
