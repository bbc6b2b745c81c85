/*
 * Creates the presenter for the list of accounts eligible for person-to-person transfers. It
 * resolves a scheduler provider, the Paylib enrollment and transfer creation use cases, and the
 * tag manager from the Koin scope, then hands them to the presenter's constructor.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.TransferPtoPAccountEligibleListContract
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.TransferPtoPAccountEligibleListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The function type returns the contract's Presenter interface, so a definition built from this
 * object exposes that interface rather than the concrete class.
 */
internal object PaylibPtoPAccountEligibleListPresenterFactory : (Scope, ParametersHolder) -> TransferPtoPAccountEligibleListContract.Presenter {
    /**
     * Each invocation calls the constructor, so every caller gets a new presenter, while whether
     * the resolved use cases are shared depends on how each is registered in Koin.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferPtoPAccountEligibleListPresenter(
            factory.get<SchedulerProvider>(),
            factory.get<PaylibEnrollmentUseCase>(),
            factory.get<TransferCreationUseCase>(),
            factory.get<TagManager>()
        )
}
