/*
 * Builds the outband operation confirmation presenter as a Koin (Scope, ParametersHolder) function
 * that ignores its parameters and resolves all eight collaborators from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.validation.outband.ConfirmOperationOutbandContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.ConfirmOperationOutbandPresenter
import fr.lantabex.pulsar.securpass.ui.validation.outband.cache.PulsarSecurPassOutbandCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injector for [ConfirmOperationOutbandPresenter].
 */
internal class ConfirmOperationOutbandPresenterDefinition private constructor() : (Scope, ParametersHolder) -> ConfirmOperationOutbandContract.Presenter {

    /**
     * Created eagerly with the companion rather than lazily; the private constructor keeps it the
     * only instance.
     */
    companion object {
        /**
         * [ConfirmOperationOutbandPresenterDefinition] singleton.
         */
        val instance = ConfirmOperationOutbandPresenterDefinition()
    }

    /**
     * Each scope.get() infers its type from the constructor parameter, but the outband cache names
     * PulsarSecurPassOutbandCache explicitly, so Koin must find that definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfirmOperationOutbandContract.Presenter =
            ConfirmOperationOutbandPresenter(
                    scheduler = scope.get(),
                    configuration = scope.get(),
                    retrievePendingTransactionUseCase = scope.get(),
                    notificationCreator = scope.get(),
                    tagManager = scope.get(),
                    outbandCache = scope.get<PulsarSecurPassOutbandCache>(),
                    validationUseCase = scope.get(),
                    biometricManager = scope.get())
}
