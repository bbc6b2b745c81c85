/*
 * Builds the outband success presenter for Koin from four scoped dependencies (the scheduler,
 * transaction translator, tag manager and outband cache) without reading the parameter holder.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessContract
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Presenter injector definition for SecurPass outband.
 */
internal class OutbandSuccessPresenterDefinition private constructor() : (Scope, ParametersHolder) -> OutbandSuccessContract.Presenter {

    /**
     * Lazy singleton: built on first read and reused afterwards; the private constructor prevents
     * other instances.
     */
    companion object {
        /**
         * Defines singleton behavior for this class.
         */
        val instance: OutbandSuccessPresenterDefinition by lazy { OutbandSuccessPresenterDefinition() }
    }

    /**
     * Every type is inferred from the presenter's constructor parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OutbandSuccessContract.Presenter =
            OutbandSuccessPresenter(
                    scheduler = scope.get(),
                    transactionTranslator = scope.get(),
                    tagManager = scope.get(),
                    securPassOutbandCache = scope.get()
            )
}
