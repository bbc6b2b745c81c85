/*
 * Builds the fraud warning view model for one transaction. The SecurPassTransaction comes from the
 * caller's Koin parameters, while the dispatchers, configuration, translator, validation
 * repository and tag manager are resolved from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudWarningOutBandOperationViewModel
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.SecurPassTransactionTranslator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FraudWarningOutBandOperationViewModelFactory : Function2<Scope, ParametersHolder, FraudWarningOutBandOperationViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): FraudWarningOutBandOperationViewModel {
        // The first parameter is read as a SecurPassTransaction, so callers must pass it; it goes
        // unchanged into securPassTransaction.
        val (transaction: SecurPassTransaction) = holder
        // Unlike the presenter factories here, this view model receives
        // SecurPassValidationRepository itself rather than a validation use case.
        return FraudWarningOutBandOperationViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
            pulsarConf = scope.get<PulsarConfiguration>(),
            transactionTranslator = scope.get<SecurPassTransactionTranslator>(),
            securPassValidationRepository = scope.get<SecurPassValidationRepository>(),
            securPassTransaction = transaction,
            tagManager = scope.get<TagManager>()
        )
    }
}
