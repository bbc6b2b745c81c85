package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.ui.blocked.BlockedPinContract
import fr.lantabex.pulsar.securpass.ui.blocked.BlockedPinPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injector for [BlockedPinPresenter].
 */
internal class BlockedPinPresenterDefinition private constructor() : (Scope, ParametersHolder) -> BlockedPinContract.Presenter {

    /**
     * Created eagerly when the companion initializes, unlike the lazy instances of other
     * definitions.
     */
    companion object {
        /**
         * [BlockedPinPresenterDefinition] singleton.
         */
        val instance = BlockedPinPresenterDefinition()
    }

    /**
     * The only parameter, at index 0, must be a Boolean and is passed as isFromSecurPassOnly. Every other
     * dependency comes from the scope.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): BlockedPinContract.Presenter =
            BlockedPinPresenter(
                    scheduler = scope.get(),
                    tagManager = scope.get(),
                    stateUseCase = scope.get(),
                    securPassLoggedUserController = scope.get(),
                    securPassOutbandCache = scope.get(),
                    isFromSecurPassOnly = holder.elementAt(0, Boolean::class),
                    securPassTransactionTranslator = scope.get()
            )
}
