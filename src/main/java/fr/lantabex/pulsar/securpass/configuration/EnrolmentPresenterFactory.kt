/*
 * Creates the enrolment presenter for Koin, mixing seven scope-resolved dependencies with two
 * values the caller must pass at injection time.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentContract
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnrolmentPresenterFactory : (Scope, ParametersHolder) -> EnrolmentContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnrolmentContract.Presenter {
        // Positional destructuring: callers must pass the origin type first and the Boolean flag
        // second.
        val (type: EnrolmentOriginType, presenterFlag: Boolean) = parameters
        return EnrolmentPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            type, scope.get(), presenterFlag, scope.get())
    }
}
