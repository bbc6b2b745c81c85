/*
 * Builds the SecurPass transfer presenter, combining the state and enrolment use cases with the
 * permission controller, scheduler and tag manager, each fetched from the Koin scope; caller
 * parameters are ignored.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.data.sdk.permission.SecurPassPermissionController
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import fr.lantabex.pulsar.securpass.ui.transfer.SecurPassTransferContract
import fr.lantabex.pulsar.securpass.ui.transfer.TransferSecurPassPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferSecurPassPresenterFactory : Function2<Scope, ParametersHolder, SecurPassTransferContract.Presenter> {
    /**
     * A new presenter is constructed per call, and a missing definition for any of the five
     * dependencies makes scope.get throw before construction.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        TransferSecurPassPresenter(
            scheduler = scope.get<SchedulerProvider>(),
            stateUseCase = scope.get<SecurPassStateUseCase>(),
            permissionController = scope.get<SecurPassPermissionController>(),
            tagManager = scope.get<TagManager>(),
            enrolmentUseCase = scope.get<SecurPassEnrolmentUseCase>()
        )
}
