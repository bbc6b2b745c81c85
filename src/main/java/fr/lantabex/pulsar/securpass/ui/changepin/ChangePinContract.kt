/*
 * Pairs the change-PIN view and presenter. The view draws each new ChangePinState next to the
 * state it replaces.
 */
package fr.lantabex.pulsar.securpass.ui.changepin

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.domain.usecase.pin.ChangePinState

interface ChangePinContract {

    interface View : BaseView<Presenter> {
        fun render(currentState: ChangePinState, previousState: ChangePinState)
    }

    interface Presenter : BasePresenter<View>
}
