/*
 * Starts the change-PIN use case from the stored state and forwards each state it emits to the
 * view. Each emission is sent together with the state before it, and the new state is then stored.
 */
package fr.lantabex.pulsar.securpass.ui.changepin

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.pin.ChangePinState
import fr.lantabex.pulsar.securpass.domain.usecase.pin.SecurPassChangePinUseCase

class ChangePinPresenter(
    scheduler: SchedulerProvider,
    private val useCase: SecurPassChangePinUseCase
) : AbstractPresenter<ChangePinContract.View>(scheduler), ChangePinContract.Presenter {

    /**
     * Starts at VerifyCurrent, so the first emission is rendered with VerifyCurrent as its
     * previous state.
     */
    var currentState: ChangePinState = ChangePinState.VerifyCurrent

    override fun start() {
        super.start()
        useCase
            .setState(currentState)
            .handleSubscription(onNext = { state ->
                view.render(currentState = state, previousState = currentState)
                currentState = state
            })
    }
}
