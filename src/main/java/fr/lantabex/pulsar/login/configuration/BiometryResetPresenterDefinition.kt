/*
 * Builds the biometry-reset presenter for Koin, as a function of scope and parameters that a
 * module can take as a definition; each call resolves three dependencies from the scope and
 * constructs a new presenter.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.biometryreset.BiometryResetContract
import fr.lantabex.pulsar.login.ui.login.biometryreset.BiometryResetPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BiometryResetPresenterDefinition : (Scope, ParametersHolder) -> BiometryResetContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BiometryResetContract.Presenter {
        // Arguments follow the constructor's order, and each scope.get resolves by type, so Koin
        // throws here if a type has no definition in the scope.
        return BiometryResetPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<LoginUseCase>(),
            scope.get<SecurPassStateUseCase>()
        )
    }
}
