/*
 * Constructs a new enrolment confirmation presenter on each invoke, wiring the scheduler,
 * notification controller, enrolment use case and tag manager taken from the Koin scope; the
 * parameters holder is ignored.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.enrolment.SecurPassEnrolmentUseCase
import fr.lantabex.pulsar.securpass.ui.success.enrolment.ConfirmEnrolmentProcessContract
import fr.lantabex.pulsar.securpass.ui.success.enrolment.ConfirmEnrolmentProcessPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmEnrolmentProcessPresenterFactory :
    Function2<Scope, ParametersHolder, ConfirmEnrolmentProcessContract.Presenter> {
    /**
     * Arguments are evaluated in the order written, so dependencies are resolved from top to
     * bottom, and a missing definition aborts the call at that point.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ConfirmEnrolmentProcessPresenter(
            scheduler = scope.get<SchedulerProvider>(),
            notificationController = scope.get<NotificationController>(),
            enrolmentUseCase = scope.get<SecurPassEnrolmentUseCase>(),
            tagManager = scope.get<TagManager>()
        )
}
