/*
 * Builds a new in-band transaction validation presenter. It receives both the validation
 * repository and the validation use case from the scope, together with the biometric manager.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.validation.inband.ValidationInbandTransactionContract
import fr.lantabex.pulsar.securpass.ui.validation.inband.ValidationInbandTransactionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidationInbandTransactionPresenterFactory :
    (Scope, ParametersHolder) -> ValidationInbandTransactionContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): ValidationInbandTransactionContract.Presenter {
        // The repository is handed to the presenter directly, next to the use case, so the
        // presenter can reach it without going through the use case. Argument order follows the
        // constructor.
        return ValidationInbandTransactionPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassValidationRepository>(),
            viewModel.get<TagManager>(),
            viewModel.get<SecurPassValidationTransactionUseCase>(),
            viewModel.get<BiometricSecurPassManager>()
        )
    }
}
