/*
 * Lets Koin build the credit account list presenter by calling this object. Each call reads six
 * collaborators from the scope and passes them to the constructor, so every one of them must
 * already be bound in that scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.accountcreditlist.TransferAccountCreditListPresenter
import fr.lantabex.pulsar.transfer.ui.common.accountcreditlist.TransferAccountCreditListContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Kotlin treats (Scope, ParametersHolder) -> T and Scope.(ParametersHolder) -> T as the same
 * function type, so this object fits wherever Koin expects a definition lambda.
 */
internal object TransferAccountCreditListPresenterDefinition :
    (Scope, ParametersHolder) -> TransferAccountCreditListContract.Presenter {

    /**
     * Builds a new presenter on each call. The arguments are positional and must follow the
     * constructor order, and any binding missing from the scope makes scope.get throw before
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferAccountCreditListPresenter(
            scope.get<SecurPassRepository>(),
            scope.get<SchedulerProvider>(),
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TransferCreationUseCase>(),
            scope.get<TagManager>()
        )
}
