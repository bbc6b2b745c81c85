/*
 * Gives Koin a function object that builds a ContactAdvisorPresenter from two dependencies it
 * resolves from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.contactAdvisor.ContactAdvisorContract
import fr.lantabex.pulsar.login.ui.login.contactAdvisor.ContactAdvisorPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory as function to inject [ContactAdvisorPresenter]
 *
 */
internal object ContactAdvisorPresenterFactory : (Scope, ParametersHolder) -> ContactAdvisorContract.Presenter {
    /**
     * Each call yields a new presenter; both scope.get() calls infer their types from the
     * constructor, and the passed parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactAdvisorContract.Presenter =
        ContactAdvisorPresenter(
            scope.get(),
            scope.get()
        )
}
