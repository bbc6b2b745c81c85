/*
 * Builds a new OTP SMS presenter from three scoped services: the scheduler, the enrolment use case
 * and the tag manager.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.ui.sms.OtpSmsContract
import fr.lantabex.pulsar.securpass.ui.sms.OtpSmsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtpSmsPresenterFactory :
    (Scope, ParametersHolder) -> OtpSmsContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): OtpSmsContract.Presenter {

        // The enrolment use case is the same type that VerifyCardViewModelFactory requests.
        // Whether both share one instance depends on how it is registered.
        return OtpSmsPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassEnrolmentUseCase>(),
            viewModel.get<TagManager>()
        )
    }
}
