/*
 * Creates a new out-of-band context operation presenter on each invoke from six dependencies
 * resolved by type in the Koin scope, among them the validation use case, notification creator,
 * transaction translator and PulsarConfiguration. The parameters holder goes unused, so callers
 * need not pass anything.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.ContextOutbandOperationContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.ContextOutbandOperationPresenter
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextOutbandOperationPresenterFactory : Function2<Scope, ParametersHolder, ContextOutbandOperationContract.Presenter> {
    /**
     * Every dependency must have a definition visible from this scope; scope.get throws for the
     * first one that is missing, and the presenter is not built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ContextOutbandOperationPresenter(
            scheduler = scope.get<SchedulerProvider>(),
            validationUseCase = scope.get<SecurPassValidationTransactionUseCase>(),
            notificationCreator = scope.get<SecurPassNotificationCreator>(),
            securPassTransactionTranslator = scope.get<SecurPassTransactionTranslator>(),
            tagManager = scope.get<TagManager>(),
            pulsarConfiguration = scope.get<PulsarConfiguration>()
        )
}
