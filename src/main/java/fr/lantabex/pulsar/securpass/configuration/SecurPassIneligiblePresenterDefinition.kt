/*
 * Builds the SecurPass ineligibility presenter for Koin from the scheduler, state use case,
 * pulsarConf and tag manager in the scope; the parameters are not read.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.ineligible.SecurPassIneligibleContract
import fr.lantabex.pulsar.securpass.ui.ineligible.SecurPassIneligiblePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Dependency injector for [SecurPassIneligiblePresenter].
 */
internal class SecurPassIneligiblePresenterDefinition private constructor() : (Scope, ParametersHolder) -> SecurPassIneligibleContract.Presenter {

    /**
     * Created eagerly with the companion object; the private constructor makes it the sole
     * instance.
     */
    companion object {
        /**
         * Instance of [SecurPassIneligiblePresenterDefinition].
         */
        val instance = SecurPassIneligiblePresenterDefinition()
    }

    /**
     * All types are inferred from the presenter's constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassIneligibleContract.Presenter =
            SecurPassIneligiblePresenter(
                    scheduler = scope.get(),
                    stateUseCase = scope.get(),
                    pulsarConf = scope.get(),
                    tagManager = scope.get())
}
