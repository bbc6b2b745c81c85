/*
 * Creates the presenter for the SecurPass re-enrolment transfer screen and resolves its five
 * collaborators from the Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.login.securpass.transfer.ReEnrolmentSecurPassContract
import fr.lantabex.pulsar.login.ui.login.securpass.transfer.ReEnrolmentSecurPassPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReEnrolmentSecurPassPresenterFactory : (Scope, ParametersHolder) -> ReEnrolmentSecurPassContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReEnrolmentSecurPassContract.Presenter {
        // Resolution is by inferred type, not by position, so two parameters of the same type
        // would both get the same definition.
        return ReEnrolmentSecurPassPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
