/*
 * Builds the fraud information view model for out-of-band operations. It takes a
 * DispatcherProvider rather than a SchedulerProvider, plus the notification creator, validation
 * use case, out-band cache and tag manager, all fetched by type from the Koin scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudInfoOutBandOperationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FraudInfoOutBandOperationViewModelFactory : Function2<Scope, ParametersHolder, FraudInfoOutBandOperationViewModel> {
    /**
     * Parameters are ignored, and each call constructs a fresh view model with the same
     * scope-resolved dependencies.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FraudInfoOutBandOperationViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
            notificationCreator = scope.get<SecurPassNotificationCreator>(),
            validationUseCase = scope.get<SecurPassValidationTransactionUseCase>(),
            securPassOutbandCache = scope.get<SecurPassOutbandCache>(),
            tagManager = scope.get<TagManager>()
        )
}
